/*
 * Registers an impression-data listener with LevelPlay and reports the outcome through a state
 * that starts Idle and becomes Ready on success or Error on failure. The constructor only wires
 * the state holder, an events holder and two delegates built from suppliers bound to this, and
 * nothing reaches LevelPlay until start. Impression callbacks go to an ImpressionDataCallback that
 * is given this provider.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import app.dispatch2.DispatchFunctionSwitch;
import app.dispatch2.UrlQuerySupplier;

import com.moloco.sdk.internal.ilrd.IlrdProvider;
import com.moloco.sdk.internal.ilrd.IlrdState;
import com.moloco.sdk.internal.ilrd.model.AdNetwork;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import ml.b0_2;
import ml.h_2;
import ml.m_2;
import ml.n_2;
import ml.p_2;

import org.jetbrains.annotations.NotNull;

import pm.b1_2;
import pm.c1_2;
import pm.e1_2;
import pm.m1_2;
import pm.n1_2;
import pm.o1_2;

import rm.d_2;

public final class LevelPlayIlrdProvider implements IlrdProvider {
    @NotNull
    public final d_2 scope;

    @NotNull
    public final AdNetwork adNetwork;

    @NotNull
    public final p_2 stateDelegate;

    @NotNull
    public final p_2 eventsDelegate;

    @NotNull
    public final n1_2 mutableState;

    @NotNull
    public final c1_2 events;

    public LevelPlayIlrdProvider(@NotNull Context context, @NotNull d_2 scope) {
        this.scope = scope;
        this.adNetwork = AdNetwork.LEVELPLAY;
        // getState and getEvents return these delegates' values, not mutableState or events
        // directly.
        this.stateDelegate = h_2.b(new DispatchFunctionSwitch(this, 1));
        this.eventsDelegate = h_2.b(new UrlQuerySupplier(this, 1));
        this.mutableState = o1_2.a(IlrdState.Idle.INSTANCE);
        this.events = e1_2.b(0, 0, 7);
    }

    @Override
    @NotNull
    public AdNetwork getAdNetwork() {
        return this.adNetwork;
    }

    /**
     * synchronized, so concurrent calls cannot interleave listener registration with the state
     * writes that follow.
     */
    @Override
    @NotNull
    public synchronized Object start() {
        Object unit;
        try {
            LevelPlay play = LevelPlay.INSTANCE;
            LevelPlayImpressionData.a_2 impressionDataCompanion = LevelPlayImpressionData.Companion;
            // Any Throwable from registration, linkage errors included, is caught and kept as the
            // result instead of thrown.
            LevelPlay.addImpressionDataListener(new ImpressionDataCallback(
                    this));
            unit = b0_2.a;
        } catch (Throwable e) {
            unit = n_2.a(e);
        }
        Throwable $ex$iv = m_2.b(unit);
        Object $result;
        if ($ex$iv == null) {
            $result = b0_2.a;
        } else {
            $result = n_2.a($ex$iv);
        }
        Throwable $ex2 = m_2.b($result);
        // On failure the state gets an IlrdState.Error holding String.valueOf of the exception,
        // usually its class name followed by its message.
        if ($ex2 != null) {
            n1_2 state = this.mutableState;
            IlrdState.Error error = new IlrdState.Error(String.valueOf($ex2));
            state.j(null, error);
        }
        if (!($result instanceof m_2.a_2)) {
            this.mutableState.setValue(IlrdState.Ready.INSTANCE);
        }
        // The returned Object is either b0_2.a or the value n_2.a built from the caught exception.
        return $result;
    }

    @Override
    @NotNull
    public m1_2<IlrdState> getState() {
        p_2 lazy = this.stateDelegate;
        return (m1_2) lazy.getValue();
    }

    @Override
    @NotNull
    public b1_2<IlrdProvider.Event.LevelPlayEvent> getEvents() {
        p_2 lazy = this.eventsDelegate;
        return (b1_2) lazy.getValue();
    }

}
