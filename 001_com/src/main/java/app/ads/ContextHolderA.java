/*
 * Final iu0 subclass whose constructor only hands its ku0 to super.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class ContextHolderA extends iu0 {
    public ContextHolderA(ku0 context) {
        super(context);
    }
}
