/*
 * Exposes NativeAdComposables.cachedComposable under a second name; both fields refer to the same
 * object.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class NativeAdPreviews {

    public static final r0.d_2 previewComposable = NativeAdComposables.cachedComposable;
}
