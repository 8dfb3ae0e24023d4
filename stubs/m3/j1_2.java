// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package m3;

import java.io.File;

public final class j1_2 {
    public j1_2(Object store, File file) {
    }
}
