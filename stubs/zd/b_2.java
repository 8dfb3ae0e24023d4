// Stand-in for Firebase Analytics' connector (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package zd;

public interface b_2 {
}
