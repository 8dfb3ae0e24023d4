// Stand-in for IronSource's InterstitialAdListener, which only an unreached branch names.
package com.ironsource.mediationsdk.adunit.adapter.listener;

public interface InterstitialAdListener {
}
