// Stand-in for Firebase Performance's session: only unreached branches of jobs.BackgroundTask use it.
package com.google.firebase.perf.session;

public class PerfSession {
}
