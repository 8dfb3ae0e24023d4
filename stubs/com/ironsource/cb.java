// Stand-in for an IronSource SDK class (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.ironsource;

import com.unity3d.mediation.rewarded.LevelPlayReward;

public final class cb {
    private cb() {
    }

    public static void m(ad_2 owner, LevelPlayReward reward, String placement, V0.a_2 listener) {
    }
}
