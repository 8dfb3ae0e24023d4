// Stand-in for Cronet's callback exception (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package vp;

public class c_2 extends Exception {
    public c_2(String message, Throwable cause) {
        super(message, cause);
    }
}
