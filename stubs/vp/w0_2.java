// Stand-in for Cronet's Java URL request (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package vp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.UrlRequest;

public class w0_2 extends UrlRequest {
    public String m;
    public String p;
    public final List<String> e = new ArrayList<>();
    public final Engine s = new Engine();

    public static void a(w0_2 request, String callbackName, Exception error) {
    }

    public void c(Throwable error) {
    }

    public void g(int expected, int state, Runnable task) {
    }

    @Override
    public void cancel() {
    }

    public static final class Engine {
        public final AtomicInteger e = new AtomicInteger();
    }
}
