/*
 * Final iu0 builder subclass that forwards its parent and adds nothing.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class TokenMessage extends iu0 {
    public TokenMessage(ku0 builderParent) {
        super(builderParent);
    }
}
