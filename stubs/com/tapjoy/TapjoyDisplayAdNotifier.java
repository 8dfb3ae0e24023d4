// Stand-in for the older Tapjoy SDK's display ad (banner) notifier (see TapjoyConnect).
package com.tapjoy;

import android.view.View;

public interface TapjoyDisplayAdNotifier {
    void getDisplayAdResponse(View view);

    void getDisplayAdResponseFailed(String error);
}
