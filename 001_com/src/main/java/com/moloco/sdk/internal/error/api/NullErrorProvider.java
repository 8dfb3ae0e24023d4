/*
 * Provides a shared no-argument function whose invoke always returns null.
 */
package com.moloco.sdk.internal.error.api;

import kotlin.jvm.functions.Function0;

public final class NullErrorProvider implements Function0 {
    public static final NullErrorProvider instance = new NullErrorProvider();

    @Override
    public final Object invoke() {
        return null;
    }
}
