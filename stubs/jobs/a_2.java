// Stand-in for Airship's job result callback (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package jobs;

public interface a_2 {
    void accept(f_2 result);
}
