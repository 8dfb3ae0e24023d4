// Stand-in for the Audience Network native ad base (see NativeAd).
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
}
