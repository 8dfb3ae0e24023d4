// Stand-in for a Google Mobile Ads SDK task (under the name the code uses), which only an
// unreached branch of app.dispatch2.TaskDispatcher names: its client, the client's reporter, and
// the version it sets.
package ads_mobile_sdk;

import java.util.concurrent.atomic.AtomicReference;

public class g43 {
    public Client a;
    public final AtomicReference<String> f = new AtomicReference<>();

    public static class Client {
        public Reporter c;

        public Object a(Object request) {
            return request;
        }
    }

    public static class Reporter {
        public Object a;

        public void a(int code, long durationMs, Exception exception) {
        }
    }
}
