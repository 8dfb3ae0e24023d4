/*
 * Final iu0 subclass; its only member passes the ku0 on to super.
 */
package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class ContextHolderD extends iu0 {
    public ContextHolderD(ku0 context) {
        super(context);
    }
}
