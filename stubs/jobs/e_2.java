// Stand-in for Airship's job info (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package jobs;

public class e_2 {
    public String b;
}
