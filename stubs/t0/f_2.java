// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package t0;

import kotlin.jvm.functions.Function1;

public final class f_2 {
    public f_2(int id, l_2 parent, Function1<Object, Object> observer) {
    }
}
