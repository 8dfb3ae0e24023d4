// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package p1;

import g2.b_2;

public class u_2 {
    public void A(b_2 density) {
    }
}
