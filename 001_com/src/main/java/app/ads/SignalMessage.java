/*
 * Final iu0 builder subclass; the constructor just forwards the parent.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class SignalMessage extends iu0 {
    public SignalMessage(ku0 builderParent) {
        super(builderParent);
    }
}
