// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the base of the SDK's message
// builders, made with the builder's parent.
package ads_mobile_sdk;

public class iu0 {
    public final ku0 parent;

    public iu0(ku0 parent) {
        this.parent = parent;
    }
}
