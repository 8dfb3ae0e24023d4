/*
 * Subscribes to AppLovin revenue messages and reports the outcome through a state flow; getState
 * and getEvents return values from holders built around RevenueFlowSupplier. start first obtains
 * the AppLovinCommunicator, trying the no-argument lookup and then the one taking the stored
 * context. It then subscribes a MaxRevenueSubscriber to the max_revenue_events topic. The state
 * flow is created from RevenueIdle and is then given RevenueFailed or RevenueStarted according to
 * the result.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.moloco.sdk.internal.ilrd.RevenueFailed;
import com.moloco.sdk.internal.ilrd.RevenueIdle;
import com.moloco.sdk.internal.ilrd.RevenueProvider;
import com.moloco.sdk.internal.ilrd.RevenueStarted;
import com.moloco.sdk.internal.ilrd.model.RevenueSource;

import en.k_2;
import en.l_2;
import en.n_2;
import en.z_2;

import jo.e1_2;
import jo.h1_2;
import jo.m_2;
import jo.s1_2;
import jo.u1_2;

public final class MaxRevenueProvider implements RevenueProvider {
    /**
     * Used only by the fallback communicator lookup in start.
     */
    public final Context context;
    public final qm.a_2 log;
    public final RevenueSource revenueModel;
    public final n_2 stateHolder;
    public final n_2 eventsHolder;
    public final u1_2 revenueFlow;
    public final h1_2 eventFlow;

    public MaxRevenueProvider(Context context, qm.a_2 log) {
        this.context = context;
        this.log = log;
        this.revenueModel = RevenueSource.MAX;
        // The suppliers read revenueFlow and eventFlow when invoked, and those are assigned two
        // lines below, so the holders' values must not be requested during construction.
        this.stateHolder = vd.b_2.q(new RevenueFlowSupplier(this, 0));
        this.eventsHolder = vd.b_2.q(new RevenueFlowSupplier(this, 1));
        this.revenueFlow = m_2.c(RevenueIdle.INSTANCE);
        this.eventFlow = m_2.b(0, 0, 7);
    }

    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public e1_2 getEvents() {
        return (e1_2) this.eventsHolder.getValue();
    }

    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public RevenueSource getRevenueModel() {
        return this.revenueModel;
    }

    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public s1_2 getState() {
        return (s1_2) this.stateHolder.getValue();
    }

    /**
     * Synchronized, so overlapping calls run one at a time. Every call that reaches the subscribe
     * step adds another MaxRevenueSubscriber.
     */
    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public synchronized Object start() {
        Object createFailure;
        Throwable exceptionOrNull;
        Object result;
        try {
            int unusedMessageField = AppLovinCommunicatorMessage.b;
            try {
                createFailure = AppLovinCommunicator.getInstance();
            } catch (Throwable lookupError) {
                // Falls back to the context-based lookup when the no-argument one fails
                createFailure = AppLovinCommunicator.getInstance(this.context);
            }
        } catch (Throwable error) {
            // Reached when the fallback lookup or the read of AppLovinCommunicatorMessage.b
            // throws; either way no subscription is made.
            createFailure = wn.a_2.r(error);
        }
        exceptionOrNull = l_2.b(createFailure);
        // subscribe sits outside the try blocks, so an exception it throws leaves start before the
        // state flow is updated.
        if (exceptionOrNull == null) {
            ((AppLovinCommunicator) createFailure).subscribe(new MaxRevenueSubscriber(this), "max_revenue_events");
            result = z_2.a;
        } else {
            result = wn.a_2.r(exceptionOrNull);
        }
        Throwable resultError = l_2.b(result);
        if (resultError != null) {
            this.revenueFlow.k(null, new RevenueFailed(resultError.toString()));
        }
        if (!(result instanceof k_2)) {
            z_2 unit = (z_2) result;
            this.revenueFlow.k(null, RevenueStarted.INSTANCE);
        }
        return result;
    }
}
