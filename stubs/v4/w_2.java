// Stand-in for androidx.webkit's feature check (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package v4;

public final class w_2 {
    public static final w_2 s = new w_2();

    public boolean b() {
        return false;
    }
}
