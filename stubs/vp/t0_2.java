// Stand-in for Cronet's request callback wrapper (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package vp;

import org.chromium.net.UrlRequest;

public class t0_2 {
    public UrlRequest.Callback a;
    public w0_2 d;

    public void d() {
    }
}
