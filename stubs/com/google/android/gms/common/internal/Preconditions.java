// Stand-in for Play services' argument checks, under the one-letter names that the code calls.
package com.google.android.gms.common.internal;

public final class Preconditions {
    private Preconditions() {
    }

    // checkArgument with a message formatted from its arguments.
    public static void c(boolean expression, String message, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(message, args));
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    // checkNotNull.
    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
