// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the value types of the SDK's flags
// (a$7 a boolean flag, a$29 a string flag).
package ads_mobile_sdk;

public final class ao_2 {
    public static final ao_2 a$7 = new ao_2();
    public static final ao_2 a$29 = new ao_2();

    private ao_2() {
    }
}
