// Stand-in for AppLovin's settings (see AppLovinSdk): keeps the user identifier.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    public String userIdentifier;

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
