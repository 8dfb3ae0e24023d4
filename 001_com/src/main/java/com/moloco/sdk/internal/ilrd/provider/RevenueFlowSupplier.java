/*
 * Hands MaxRevenueProvider's holders a new c1_2 or b1_2 wrapper around the provider's state or
 * event flow each time invoke runs. The provider creates one instance for each kind.
 */
package com.moloco.sdk.internal.ilrd.provider;

import jo.b1_2;
import jo.c1_2;

public final class RevenueFlowSupplier implements tn.a_2 {
    public final int kind;
    public final MaxRevenueProvider provider;

    public RevenueFlowSupplier(MaxRevenueProvider maxRevenueProvider, int kind) {
        this.kind = kind;
        this.provider = maxRevenueProvider;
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
