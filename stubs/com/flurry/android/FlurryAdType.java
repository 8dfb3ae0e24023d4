// Stand-in for Flurry's ad types (see FlurryAds).
package com.flurry.android;

public enum FlurryAdType {
    WEB_BANNER,
    WEB_TAKEOVER
}
