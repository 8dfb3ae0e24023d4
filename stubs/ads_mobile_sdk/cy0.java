// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the ad event that an
// app.ads.AdHandler handles; b() gives the state of the ad's lifecycle.
package ads_mobile_sdk;

public class cy0 {
    private final ry0 state;

    public cy0(ry0 state) {
        this.state = state;
    }

    public ry0 b() {
        return state;
    }
}
