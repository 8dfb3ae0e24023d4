// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package androidx.compose.ui.platform;

public class c1_2 {
}
