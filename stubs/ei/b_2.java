// Stand-in for androidx.webkit's start-up callback adapter (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package ei;

public final class b_2 {
    public b_2(Object callback, int kind) {
    }
}
