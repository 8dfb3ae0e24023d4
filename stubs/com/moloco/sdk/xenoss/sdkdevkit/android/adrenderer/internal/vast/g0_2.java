// Stand-in for the Moloco SDK's tracking helpers (under the name the code uses): h fires tracking
// events through a tracker.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import java.util.List;

public final class g0_2 {
    private g0_2() {
    }

    public static void h(k2_2 tracker, List<?> events, Object clickPosition,
            com.moloco.sdk.internal.services.events.c_2 builder,
            com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2 lastClickPosition) {
    }
}
