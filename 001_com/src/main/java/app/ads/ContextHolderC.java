/*
 * Final iu0 subclass adding nothing beyond passing its ku0 to super.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class ContextHolderC extends iu0 {
    public ContextHolderC(ku0 context) {
        super(context);
    }
}
