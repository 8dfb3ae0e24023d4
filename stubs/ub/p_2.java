// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the ad slot
// configuration that app.ads.AdSessionConfig is made with; it names the type only.
package ub;

public class p_2 {
}
