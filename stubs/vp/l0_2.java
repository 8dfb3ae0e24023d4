// Stand-in for Cronet's upload data sink (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package vp;

public class l0_2 {
}
