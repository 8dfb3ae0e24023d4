// Stand-in for the Tapjoy SDK's cache (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.tapjoy;

import org.json.JSONArray;

public class TapjoyCache {
    public static void a(JSONArray assets, TapjoyCache cache, TJTaskHandler handler) {
    }
}
