// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the mediation
// response that an app.ads.AdResponseHandler is handed; the handlers name the type only.
package ub;

public class f0_2 {
}
