// Stand-in for a Google Mobile Ads SDK enum (under the name the code uses): the value type of a
// consent entry, a the number that stands for it in the consent JSON (here its position).
package ads_mobile_sdk;

public enum c00 {
    STRING, BOOLEAN, NUMBER;

    public final int a = ordinal();
}
