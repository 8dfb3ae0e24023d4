// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package s1;

public class e_2 {
    public Object a;
}
