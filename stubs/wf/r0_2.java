// Stand-in for a Firebase Performance metric type (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package wf;

public class r0_2 {
}
