/*
 * Builds one r0.d_2 from DefaultNativeAdContent.INSTANCE when the class loads; NativeAdPreviews
 * reuses it.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class NativeAdComposables {

    public static final r0.d_2 cachedComposable = r6.c_2.m(1019496058, false, DefaultNativeAdContent.INSTANCE);
}
