// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the tracker of an ad
// session that app.ads.AdSessionConfig is made with; it names the type only.
package app.ads;

public class SessionTracker {
}
