// Stand-in for AppLovin's init result (see AppLovinSdk): it carries nothing the app reads.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
