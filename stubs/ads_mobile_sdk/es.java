// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package ads_mobile_sdk;

public class es {
    public final Reporter b_4 = new Reporter();

    public static final class Reporter {
        public void a(String message, Throwable error) {
        }
    }
}
