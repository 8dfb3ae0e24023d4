// Stand-in for an AppLovin MAX error (see com.applovin.sdk.AppLovinSdk for its codes).
package com.applovin.mediation;

public final class MaxError {
    private final int m_code;
    private final String m_message;

    public MaxError(int code, String message) {
        m_code = code;
        m_message = message;
    }

    public int getCode() {
        return m_code;
    }

    public String getMessage() {
        return m_message;
    }
}
