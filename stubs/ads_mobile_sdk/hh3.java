// Stand-in for the Google Mobile Ads SDK's analytics (under the names the code uses): e() its state,
// whose m tells whether it is on; a(error) reports an error.
package ads_mobile_sdk;

import android.util.Log;

public final class hh3 {
    private static final hh3 instance = new hh3();
    private final State state = new State();

    public static hh3 a() {
        return instance;
    }

    public State e() {
        return state;
    }

    public void a(Throwable error) {
        Log.w("Ads", "reported", error);
    }

    public static final class State {
        public boolean m = true;
    }
}
