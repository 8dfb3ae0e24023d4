/*
 * Final iu0 subclass that forwards its ku0 unchanged to the super constructor.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class ContextHolderB extends iu0 {
    public ContextHolderB(ku0 context) {
        super(context);
    }
}
