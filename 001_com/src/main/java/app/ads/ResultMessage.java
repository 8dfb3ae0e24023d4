/*
 * Final iu0 builder subclass whose constructor only hands the parent on.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class ResultMessage extends iu0 {
    public ResultMessage(ku0 builderParent) {
        super(builderParent);
    }
}
