// Stand-in for androidx.lifecycle's MutableLiveData (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package androidx.lifecycle;

public class d0_2 {
    public void j(Object value) {
    }
}
