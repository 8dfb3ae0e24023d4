// Stand-in for an AppLovin SDK class (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.applovin.impl;

import org.json.JSONObject;

public class i2_2 {
    public static void a(i2_2 owner, String name, h2_2 device, JSONObject payload) {
    }
}
