// Stand-in for Chartboost's delegate (see Chartboost). The game has listeners for two SDK
// versions: the older reports failures without an error, the newer with CBError's errors and asks
// about the age gate. The methods both implement are abstract; each version's own have defaults,
// and the newer failure forms hand on to the older ones, so one stand-in serves both.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public interface ChartboostDelegate {
    boolean shouldRequestInterstitial(String location);

    boolean shouldDisplayInterstitial(String location);

    boolean shouldRequestInterstitialsInFirstSession();

    void didCacheInterstitial(String location);

    void didShowInterstitial(String location);

    void didDismissInterstitial(String location);

    void didClickInterstitial(String location);

    void didCloseInterstitial(String location);

    boolean shouldRequestMoreApps();

    boolean shouldDisplayMoreApps();

    boolean shouldDisplayLoadingViewForMoreApps();

    void didCacheMoreApps();

    void didShowMoreApps();

    void didDismissMoreApps();

    void didClickMoreApps();

    void didCloseMoreApps();

    // The older SDK's forms.
    default void didFailToLoadInterstitial(String location) {
    }

    default void didFailToLoadMoreApps() {
    }

    default void didFailToLoadUrl(String url) {
    }

    // The newer SDK's forms.
    default void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        didFailToLoadInterstitial(location);
    }

    default void didFailToLoadMoreApps(CBError.CBImpressionError error) {
        didFailToLoadMoreApps();
    }

    default void didFailToRecordClick(String uri, CBError.CBClickError error) {
        didFailToLoadUrl(uri);
    }

    default boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation handler) {
        return false;
    }
}
