// Stand-in for Cronet's Java upload data sink (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package vp;

public class u0_2 extends l0_2 {
    public w0_2 m;
}
