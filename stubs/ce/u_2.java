// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package ce;

public class u_2 {
    public Object d = new l0.e_2();
    public Object f;
}
