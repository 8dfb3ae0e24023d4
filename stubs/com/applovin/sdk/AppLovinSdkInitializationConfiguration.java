// Stand-in for AppLovin's init configuration (see AppLovinSdk): the SDK key and the mediation
// provider.
package com.applovin.sdk;

public final class AppLovinSdkInitializationConfiguration {
    /**
     * Read as public fields here; the real configuration exposes getters such as getSdkKey().
     */
    public final String sdkKey;
    public final String mediationProvider;

    private AppLovinSdkInitializationConfiguration(Builder builder) {
        sdkKey = builder.m_sdkKey;
        mediationProvider = builder.m_mediationProvider;
    }

    public static Builder builder(String sdkKey) {
        return new Builder(sdkKey);
    }

    public static final class Builder {
        private final String m_sdkKey;
        private String m_mediationProvider;

        private Builder(String sdkKey) {
            m_sdkKey = sdkKey;
        }

        public Builder setMediationProvider(String provider) {
            m_mediationProvider = provider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(this);
        }
    }
}
