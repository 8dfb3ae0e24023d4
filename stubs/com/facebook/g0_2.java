// Stand-in for the Facebook SDK's batch of token refreshes (under the names the code uses):
// only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class g0_2 {
    public final List<Refresh> d = new ArrayList<>();

    public static class Refresh {
        public Request a;
        public AccessToken b;
        public final AtomicBoolean c = new AtomicBoolean();
        public Set<String> d;
        public Set<String> e;
        public Set<String> f;
        public Skip g;
    }

    public static class Request {
        public Object a;
        public Object b;
        public int c;
        public int d;
        public Object e;
    }

    public static class Skip {
        public final AtomicBoolean d = new AtomicBoolean();
    }
}
