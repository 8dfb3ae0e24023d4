// Stand-in for the Google Mobile Ads SDK's failure result (under the name the code uses).
package ads_mobile_sdk;

public final class iv0 {
    public final Throwable a;
    public final int b;

    public iv0(Throwable error, int code) {
        this.a = error;
        this.b = code;
    }
}
