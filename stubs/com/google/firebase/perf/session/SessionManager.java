// Stand-in for Firebase Performance's session manager (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public static void b(SessionManager manager, Context context, PerfSession session) {
    }
}
