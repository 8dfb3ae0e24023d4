// Stand-in for Airship's string helper (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package xk;

public final class d_2 {
    private d_2() {
    }

    public static boolean v(String value) {
        return value == null || value.isEmpty();
    }
}
