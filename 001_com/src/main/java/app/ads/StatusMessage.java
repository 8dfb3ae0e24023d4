/*
 * Final iu0 builder subclass whose constructor only forwards the parent.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class StatusMessage extends iu0 {
    public StatusMessage(ku0 builderParent) {
        super(builderParent);
    }
}
