// Stand-in for Cronet's redirect response info (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package vp;

public class d1_2 {
}
