// Stand-in for WorkManager's StartStopToken, which only an unreached branch names.
package androidx.work.impl;

public class StartStopToken {
}
