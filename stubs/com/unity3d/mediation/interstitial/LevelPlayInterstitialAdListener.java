// Stand-in for LevelPlay's interstitial ad listener (see LevelPlay).
package com.unity3d.mediation.interstitial;

import com.unity3d.mediation.LevelPlayFullscreenAdListener;

public interface LevelPlayInterstitialAdListener extends LevelPlayFullscreenAdListener {
}
