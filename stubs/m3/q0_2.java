// Stand-in for androidx.datastore's store implementation, with its update queue and lazily opened storage connection (internal in the library, under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package m3;

import kotlin.Lazy;
import kotlin.LazyKt;

public class q0_2 {
    public final Updates h = new Updates();
    public final Lazy<x0_2> j = LazyKt.lazy(x0_2::new);

    public static final class Updates {
        public void u(Object update) {
        }
    }
}
