// Stand-in for androidx.datastore's final update message, which carries the cause the store closed with (internal in the library, under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package m3;

public final class a1_2 {
    public a1_2(Throwable cause) {
    }
}
