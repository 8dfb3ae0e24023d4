// Stand-in for a Google Mobile Ads SDK class (the watermark overlay's holder), which only an
// unreached branch of app.dispatch2.TaskDispatcher names.
package ads_mobile_sdk;

import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

public class ew1 {
    public ViewGroup c;
    public final AtomicBoolean d = new AtomicBoolean();
}
