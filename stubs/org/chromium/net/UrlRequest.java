// Stand-in for Cronet's UrlRequest and its callback: only unreached branches of jobs.BackgroundTask and app.utils.dispatch.DispatchLambda use it.
package org.chromium.net;

public abstract class UrlRequest {
    public abstract void cancel();

    public abstract static class Callback {
        public abstract void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error);
    }
}
