// Stand-in for IronSource's NativeAdSmashListener (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
}
