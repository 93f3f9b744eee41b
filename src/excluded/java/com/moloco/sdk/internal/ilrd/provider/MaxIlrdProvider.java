/*
 * Subscribes a MaxRevenueListener to the "max_revenue_events" topic of the AppLovin communicator
 * and reports the outcome through a state that starts Idle and becomes Ready on success or Error
 * on failure. The constructor only wires the state holder, an events holder and two delegates
 * built from suppliers bound to this, so the communicator is first reached in start. getState and
 * getEvents return those delegates' values rather than the fields directly.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import app.dispatch2.ConfigValueSupplier;
import app.dispatch2.DispatchSupplierSwitch;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.moloco.sdk.internal.ilrd.IlrdProvider;
import com.moloco.sdk.internal.ilrd.IlrdState;
import com.moloco.sdk.internal.ilrd.model.AdNetwork;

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

public final class MaxIlrdProvider implements IlrdProvider {
    /**
     * Used only for the fallback AppLovinCommunicator.getInstance(context) lookup in start.
     */
    @NotNull
    public final Context context;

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

    public MaxIlrdProvider(@NotNull Context context, @NotNull d_2 scope) {
        this.context = context;
        this.scope = scope;
        this.adNetwork = AdNetwork.MAX;
        this.stateDelegate = h_2.b(new ConfigValueSupplier(this, 1));
        this.eventsDelegate = h_2.b(new DispatchSupplierSwitch(this, 1));
        this.mutableState = o1_2.a(IlrdState.Idle.INSTANCE);
        this.events = e1_2.b(0, 0, 7);
    }

    @Override
    @NotNull
    public AdNetwork getAdNetwork() {
        return this.adNetwork;
    }

    /**
     * synchronized, so concurrent calls cannot interleave the subscription with the state writes.
     */
    @Override
    @NotNull
    public synchronized Object start() {
        Object communicator;
        try {
            int messageConstant = AppLovinCommunicatorMessage.c;
            // The no-argument getInstance is tried first. If it throws, the context-based
            // getInstance is used, and if that throws too the outer catch keeps the exception as
            // the result.
            try {
                communicator = AppLovinCommunicator.getInstance();
            } catch (Throwable e) {
                // Fall back to the context-based instance
                communicator = AppLovinCommunicator.getInstance(this.context);
            }
        } catch (Throwable e) {
            communicator = n_2.a(e);
        }
        Throwable $ex$iv = m_2.b(communicator);
        Object $result;
        // When a communicator was obtained it is subscribed here. subscribe runs outside both try
        // blocks, so an exception from it leaves start without writing Error or Ready.
        if ($ex$iv == null) {
            ((AppLovinCommunicator) communicator).subscribe(
                    new MaxRevenueListener(
                            this), "max_revenue_events");
            $result = b0_2.a;
        } else {
            $result = n_2.a($ex$iv);
        }
        Throwable $ex2 = m_2.b($result);
        // The Error message is String.valueOf of the exception, usually its class name followed by
        // its message.
        if ($ex2 != null) {
            n1_2 state = this.mutableState;
            IlrdState.Error error = new IlrdState.Error(String.valueOf($ex2));
            state.j(null, error);
        }
        if (!($result instanceof m_2.a_2)) {
            this.mutableState.setValue(IlrdState.Ready.INSTANCE);
        }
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
    public b1_2<IlrdProvider.Event.MaxEvent> getEvents() {
        p_2 lazy = this.eventsDelegate;
        return (b1_2) lazy.getValue();
    }

}
