// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package androidx.compose.ui.platform;

public final class e0_2 {
    public e0_2(Object owner, int kind) {
    }
}
