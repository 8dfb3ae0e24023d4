// Stand-in for a Google Mobile Ads SDK task (under the name the code uses), which only an
// unreached branch of app.dispatch2.TaskDispatcher names: its client, the client's reporter, and
// the version it sets; for app.ads.ValidatorFunction, c the store of program metadata (it holds
// what a run puts there) and d the event logger, which keeps the events and runs a logged task.
package ads_mobile_sdk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class g43 {
    public Client a;
    public final AtomicReference<String> f = new AtomicReference<>();
    public final Store c = new Store();
    public final EventLogger d = new EventLogger();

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

    public static class Store {
        public final Set<jl2> stored = new HashSet<>();

        public boolean b(jl2 metadata) {
            return stored.contains(metadata);
        }
    }

    public static class EventLogger {
        public final List<fl0> events = new ArrayList<>();

        public void b(fl0 event) {
            events.add(event);
        }

        public void a(fl0 event, Runnable task) {
            events.add(event);
            task.run();
        }
    }
}
