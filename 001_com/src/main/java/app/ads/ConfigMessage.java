/*
 * Final iu0 builder subclass; its constructor only forwards the parent.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class ConfigMessage extends iu0 {
    public ConfigMessage(ku0 builderParent) {
        super(builderParent);
    }
}
