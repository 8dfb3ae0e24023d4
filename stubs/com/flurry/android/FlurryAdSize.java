// Stand-in for Flurry's ad sizes (see FlurryAds).
package com.flurry.android;

public enum FlurryAdSize {
    BANNER_BOTTOM,
    FULLSCREEN
}
