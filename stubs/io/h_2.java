// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package io;

public class h_2 {
    public void g(Object result) {
    }
}
