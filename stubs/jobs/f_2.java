// Stand-in for Airship's job result (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package jobs;

public enum f_2 {
    SUCCESS,
    RETRY
}
