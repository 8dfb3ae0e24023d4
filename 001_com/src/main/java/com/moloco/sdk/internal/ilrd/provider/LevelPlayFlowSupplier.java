/*
 * Hands a LevelPlayRevenueProvider's holders one of its two flows, wrapped in a new c1_2 or b1_2
 * each time invoke runs. The provider builds one instance per kind.
 */
package com.moloco.sdk.internal.ilrd.provider;

import jo.b1_2;
import jo.c1_2;

public final class LevelPlayFlowSupplier implements tn.a_2 {
    public final int kind;
    public final LevelPlayRevenueProvider provider;

    /**
     * invoke reads the provider's flow fields only when called, so calling it before the
     * provider's constructor has assigned them would wrap null.
     */
    public LevelPlayFlowSupplier(LevelPlayRevenueProvider levelPlayRevenueProvider, int kind) {
        this.kind = kind;
        this.provider = levelPlayRevenueProvider;
    }

    @Override
    public final Object invoke() {
        // 0 supplies the read-only state flow, any other kind the read-only event flow
        switch (this.kind) {
            case 0:
                return new c1_2(this.provider.revenueFlow);
            default:
                return new b1_2(this.provider.eventFlow);
        }
    }
}
