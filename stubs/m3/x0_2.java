// Stand-in for androidx.datastore's storage connection (internal in the library, under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package m3;

public class x0_2 {
    public void close() {
    }
}
