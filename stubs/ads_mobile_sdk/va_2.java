// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): an adapter's initialization state, which ma_2 holds.
package ads_mobile_sdk;

public class va_2 {
}
