/*
 * Final iu0 builder subclass that only passes on its builder parent.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class ServerResponseMessage extends iu0 {
    public ServerResponseMessage(ku0 builderParent) {
        super(builderParent);
    }
}
