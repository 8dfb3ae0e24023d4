/*
 * Connects to LevelPlay impression data and reports the outcome through a state flow. getState and
 * getEvents return values from two holders built around LevelPlayFlowSupplier. start registers a
 * LevelPlayImpressionListener, then passes RevenueFailed or RevenueStarted to the state flow,
 * which is created from RevenueIdle. Both suppliers read their flows from this object, so the
 * holders depend on the constructor having finished.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.moloco.sdk.internal.ilrd.RevenueFailed;
import com.moloco.sdk.internal.ilrd.RevenueIdle;
import com.moloco.sdk.internal.ilrd.RevenueProvider;
import com.moloco.sdk.internal.ilrd.RevenueStarted;
import com.moloco.sdk.internal.ilrd.model.RevenueSource;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import en.k_2;
import en.l_2;
import en.n_2;
import en.z_2;

import jo.e1_2;
import jo.h1_2;
import jo.m_2;
import jo.s1_2;
import jo.u1_2;

public final class LevelPlayRevenueProvider implements RevenueProvider {
    public final qm.a_2 log;
    public final RevenueSource revenueModel;
    public final n_2 stateHolder;
    public final n_2 eventsHolder;
    public final u1_2 revenueFlow;
    public final h1_2 eventFlow;

    public LevelPlayRevenueProvider(Context context, qm.a_2 log) {
        this.log = log;
        this.revenueModel = RevenueSource.LEVELPLAY;
        // The suppliers read revenueFlow and eventFlow, which are assigned only below, so the
        // holders must not produce their values before the constructor returns.
        this.stateHolder = vd.b_2.q(new LevelPlayFlowSupplier(this, 0));
        this.eventsHolder = vd.b_2.q(new LevelPlayFlowSupplier(this, 1));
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
     * Synchronized, so overlapping calls on one provider run one after another. Each call
     * registers a fresh listener with LevelPlay and returns the result value it built, whether
     * success or failure.
     */
    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public synchronized Object start() {
        Object createFailure;
        Throwable exceptionOrNull;
        try {
            LevelPlay levelPlay = LevelPlay.INSTANCE;
            LevelPlayImpressionData.Companion companion = LevelPlayImpressionData.Companion;
            LevelPlay.addImpressionDataListener(new LevelPlayImpressionListener(this));
            createFailure = z_2.a;
        } catch (Throwable error) {
            // Any throwable from registration is caught and passed to wn.a_2.r, and that value
            // becomes the returned result.
            createFailure = wn.a_2.r(error);
        }
        Throwable listenerError = l_2.b(createFailure);
        if (listenerError != null) {
            createFailure = wn.a_2.r(listenerError);
        }
        // When l_2.b finds a throwable, the state flow gets a RevenueFailed carrying that
        // throwable's toString text. The RevenueStarted branch below is taken only when the result
        // is not a k_2.
        exceptionOrNull = l_2.b(createFailure);
        if (exceptionOrNull != null) {
            this.revenueFlow.k(null, new RevenueFailed(exceptionOrNull.toString()));
        }
        if (!(createFailure instanceof k_2)) {
            z_2 unit = (z_2) createFailure;
            this.revenueFlow.k(null, RevenueStarted.INSTANCE);
        }
        return createFailure;
    }
}
