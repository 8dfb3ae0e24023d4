// Stand-in for LevelPlay's init request (see LevelPlay): the app key and the user id.
package com.unity3d.mediation;

public final class LevelPlayInitRequest {
    public final String appKey;
    public final String userId;

    private LevelPlayInitRequest(Builder builder) {
        appKey = builder.m_appKey;
        userId = builder.m_userId;
    }

    public static final class Builder {
        private final String m_appKey;
        private String m_userId;

        public Builder(String appKey) {
            m_appKey = appKey;
        }

        public Builder withUserId(String userId) {
            m_userId = userId;
            return this;
        }

        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest(this);
        }
    }
}
