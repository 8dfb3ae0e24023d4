/*
 * Reads the boolean flag gads:pc:evict_ad_on_impression through the ov lookup, with Boolean.FALSE
 * passed as the default.
 */
package app.ads;

import ads_mobile_sdk.ao_2;
import ads_mobile_sdk.ov;

public final class EvictionConfig extends ov {
    public EvictionConfig(ConfigSource configSource) {
        super(configSource);
    }

    public final boolean shouldEvictOnImpression() {
        return ((Boolean) a("gads:pc:evict_ad_on_impression", Boolean.FALSE, ao_2.a$7)).booleanValue();
    }
}
