// Stand-in for Firebase Remote Config's personalization (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package yf;

import java.util.HashMap;
import java.util.Map;

public class i_2 {
    public final Holder a = new Holder();

    public static final class Holder {
        public Object a;
        public final Map<Object, Object> b = new HashMap<>();
    }
}
