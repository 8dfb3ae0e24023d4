// Stand-in for a Google Mobile Ads SDK output (under the name the code uses): a is its stream.
package ads_mobile_sdk;

import java.io.ByteArrayOutputStream;

public class e7_2 {
    public final Object a = new ByteArrayOutputStream();
}
