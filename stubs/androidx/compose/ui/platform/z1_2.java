// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package androidx.compose.ui.platform;

import java.util.ArrayList;
import java.util.List;

public class z1_2 {
    public final List<Object> b = new ArrayList<>();
}
