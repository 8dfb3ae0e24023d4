// Stand-in for the older Tapjoy SDK's full-screen ad notifier (see TapjoyConnect).
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
    void getFullScreenAdResponse();

    void getFullScreenAdResponseFailed(int error);
}
