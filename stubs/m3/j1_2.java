// Stand-in for androidx.datastore's file storage connection over a store's file (internal in the library, under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package m3;

import java.io.File;

public final class j1_2 {
    public j1_2(Object store, File file) {
    }
}
