// Stand-in for Cronet's upload callback task (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package vp;

public interface x0_2 {
    void run();
}
