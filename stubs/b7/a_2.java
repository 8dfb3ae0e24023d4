// Stand-in for the Facebook SDK's feature extractor (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package b7;

import org.json.JSONObject;

public final class a_2 {
    private a_2() {
    }

    public static float[] c(String appPackageName, JSONObject eventsParams) {
        return null;
    }

    public static String e(String value, String language, String appPackageName) {
        return value;
    }

    public static void j(String query, String value, float[] dense) {
    }
}
