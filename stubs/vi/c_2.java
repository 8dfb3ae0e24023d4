// Stand-in for App Center's core (under the names the code uses): b its secret once configured,
// m its handler's thread, n that handler. Only unreached branches of app.dispatch5.DispatchAdapter
// read it.
package vi;

import android.os.Handler;
import android.os.Looper;

public class c_2 {
    public Object b;
    public Thread m = Looper.getMainLooper().getThread();
    public Handler n = new Handler(Looper.getMainLooper());
}
