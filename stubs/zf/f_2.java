// Stand-in for Firebase Remote Config's fetched config (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package zf;

import org.json.JSONObject;

public class f_2 {
    public JSONObject b = new JSONObject();
    public JSONObject e = new JSONObject();
}
