// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): a dialog's owner, which
// app.ads.CancelListener tells that its dialog was canceled; the stand-in keeps the count.
package ads_mobile_sdk;

public class cg0 {
    public int canceled;

    public static void b(cg0 owner) {
        owner.canceled++;
    }
}
