/*
 * Passes privacy flags straight to the AppLovin SDK's global privacy settings; each setter
 * forwards its boolean unchanged, and the constructor only writes a trace line.
 */
package com.lorbeza.framework.applovin;

import androidx.annotation.Keep;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.lorbeza.engine.application.Application;

@Keep
@SuppressWarnings("unused")
public class AppLovinAdapter {

    @Keep
    public AppLovinAdapter() {
        Application.trace("AppLovinAdapter.<init>()");
    }

    @Keep
    public void setDoNotSell(boolean aDoNotSell) {
        AppLovinPrivacySettings.setDoNotSell(aDoNotSell);
    }

    @Keep
    public void setUserConsent(boolean aUserConsent) {
        AppLovinPrivacySettings.setHasUserConsent(aUserConsent);
    }
}
