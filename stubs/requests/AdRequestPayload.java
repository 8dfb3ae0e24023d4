// Stand-in for the Google Mobile Ads SDK's ad request payload (under the name the code uses),
// which app.ads.SettingsUpdateDispatcher hands its subscribers; the dispatcher names the type only.
package requests;

public class AdRequestPayload {
}
