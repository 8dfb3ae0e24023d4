// Stand-in for LevelPlay's init error (see LevelPlay).
package com.unity3d.mediation;

public final class LevelPlayInitError extends LevelPlayAdError {
    public LevelPlayInitError(int code, String message) {
        super(code, message);
    }
}
