// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package a2;

public final class i_2 {
    public i_2(Object entry, Object owner) {
    }
}
