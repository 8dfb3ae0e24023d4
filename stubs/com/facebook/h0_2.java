// Stand-in for the Facebook SDK's graph response (under the name the code uses): its error (c) and
// its JSON (d); only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder,
// and app.diagnostics.BatchResponseCallback, use it.
package com.facebook;

public class h0_2 {
    public Object c;
    public org.json.JSONObject d;
}
