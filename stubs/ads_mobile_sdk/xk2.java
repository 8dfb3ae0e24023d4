// Stand-in for a Google Mobile Ads SDK request (under the name the code uses), which only an
// unreached branch of app.dispatch2.TaskDispatcher names.
package ads_mobile_sdk;

public class xk2 {
    public Info a;

    public static class Info {
        public String r() {
            return "";
        }
    }
}
