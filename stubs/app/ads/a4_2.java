// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package app.ads;

import java.util.Collections;
import java.util.List;

public class a4_2 {
    public Object b_4;

    public List<Object> e() {
        return Collections.emptyList();
    }

    public void b$1() {
    }

    public Object a() {
        return null;
    }
}
