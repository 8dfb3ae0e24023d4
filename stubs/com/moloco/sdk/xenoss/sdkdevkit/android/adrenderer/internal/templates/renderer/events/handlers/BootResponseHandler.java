// Stand-in for the Moloco SDK's template event handler (under the name the code uses): its tracker
// records each event URL it is given. The ad network's tracking is not rebuilt.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import java.util.ArrayList;
import java.util.List;

public final class BootResponseHandler {
    public final Tracker tracker = new Tracker();

    public static final class Tracker {
        public final List<String> urls = new ArrayList<>();

        public void track(String url) {
            urls.add(url);
        }
    }
}
