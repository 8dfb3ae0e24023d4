// Stand-in for a Google Mobile Ads SDK latency reporter (under the name the code uses).
package ads_mobile_sdk;

public class qm1 {
    public void a(int code, long durationMs, Object detail, Object exception) {
    }
}
