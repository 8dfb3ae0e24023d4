// Stand-in for a Google Mobile Ads SDK request (under the name the code uses), which only an
// unreached branch of app.dispatch2.TaskDispatcher names; b the program file it loads.
package ads_mobile_sdk;

public class xk2 {
    public Info a;
    public java.io.File b;

    public static class Info {
        public String r() {
            return "";
        }
    }
}
