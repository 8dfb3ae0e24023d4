// Stand-in for Cronet's trace helper (under the name the code uses): it begins a trace section, which the caller ends. only unreached branches of jobs.BackgroundTask use it.
package sp;

import android.os.Trace;

public final class a_2 {
    private a_2() {
    }

    public static void a(String section) {
        Trace.beginSection(section);
    }
}
