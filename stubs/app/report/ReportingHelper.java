// Stand-in for Helpshift's request helper: the requests it was asked for, and the status each answered (none is sent here: 0).
package app.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportingHelper {
    public final List<String> requests = new ArrayList<>();

    public HashMap<String, Object> buildRequestParams(String route, Object accountId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("route", route);
        params.put("account", accountId);
        return params;
    }

    public int executeRequest(String route, String key) {
        requests.add(route + " " + key);
        return 0;
    }
}
