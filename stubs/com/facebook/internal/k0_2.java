// Stand-in for the Facebook SDK's Logger (under the names the code uses): d holds the strings it
// hides from logs. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.internal;

import java.util.HashMap;
import java.util.Map;

public final class k0_2 {
    public static final Object c = new Object();
    public static final Map<String, String> d = new HashMap<>();

    private k0_2() {
    }
}
