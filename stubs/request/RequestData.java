// Stand-in for Helpshift's request: its headers and body.
package request;

import java.util.Map;

public class RequestData {
    public final Map<?, ?> headers;
    public final Map<?, ?> body;

    public RequestData(Map<?, ?> headers, Map<?, ?> body) {
        this.headers = headers;
        this.body = body;
    }
}
