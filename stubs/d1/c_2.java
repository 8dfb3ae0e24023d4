// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package d1;

import c1.d_2;

public class c_2 {
    public void f(d_2 scope) {
    }
}
