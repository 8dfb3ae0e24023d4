// Stand-in for LevelPlay's ad error (see LevelPlay for its codes).
package com.unity3d.mediation;

public class LevelPlayAdError {
    private final int m_code;
    private final String m_message;

    public LevelPlayAdError(int code, String message) {
        m_code = code;
        m_message = message;
    }

    public int getErrorCode() {
        return m_code;
    }

    public String getErrorMessage() {
        return m_message;
    }
}
