// Stand-in for the older Tapjoy SDK's view notifier (see TapjoyConnect).
package com.tapjoy;

public interface TapjoyViewNotifier {
    void viewWillOpen(int viewId);

    void viewDidOpen(int viewId);

    void viewWillClose(int viewId);

    void viewDidClose(int viewId);
}
