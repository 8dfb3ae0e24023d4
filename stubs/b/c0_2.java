// Stand-in for a Google Mobile Ads SDK message builder (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package b;

public class c0_2 {
    public void b(int state) {
    }

    public Object a() {
        return null;
    }
}
