// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the SDK's flag reader. A flag
// reads the value that its source holds under its name, else the default it is asked with.
package ads_mobile_sdk;

import java.util.Collections;
import java.util.Map;

public class ov {
    private final Map<?, ?> values;

    public ov(Map values) {
        this.values = values;
    }

    public ov(app.ads.ConfigSource source) {
        this.values = Collections.emptyMap();
    }

    public ov(app.ads.FlagStore store) {
        this.values = Collections.emptyMap();
    }

    public Object a(String name, Object defaultValue, ao_2 type) {
        Object value = values.get(name);
        return value != null ? value : defaultValue;
    }
}
