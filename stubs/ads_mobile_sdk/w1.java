// Stand-in for a Google Mobile Ads SDK enum (under the name the code uses): c maps numbers to its constants.
package ads_mobile_sdk;

import java.util.HashMap;
import java.util.Map;

public enum w1 {
    UNSPECIFIED;

    public static final Map<Integer, w1> c = new HashMap<>();

    static {
        for (w1 constant : values()) {
            c.put(constant.ordinal(), constant);
        }
    }
}
