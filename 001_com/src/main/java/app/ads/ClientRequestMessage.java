/*
 * Final iu0 builder subclass that only forwards its builder parent.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class ClientRequestMessage extends iu0 {
    public ClientRequestMessage(ku0 builderParent) {
        super(builderParent);
    }
}
