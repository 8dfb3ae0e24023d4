// Stand-in for a Google Mobile Ads SDK enum (under the name the code uses): c maps numbers to its constants.
package ads_mobile_sdk;

import java.util.HashMap;
import java.util.Map;

public enum z1_2 {
    UNSPECIFIED;

    public static final Map<Integer, z1_2> c = new HashMap<>();

    static {
        for (z1_2 constant : values()) {
            c.put(constant.ordinal(), constant);
        }
    }
}
