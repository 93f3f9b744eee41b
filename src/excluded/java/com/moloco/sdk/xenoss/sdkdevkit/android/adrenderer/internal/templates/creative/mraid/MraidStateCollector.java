/*
 * Forwards each state emitted by an MRAID controller to the ad's JavaScript bridge. A caller
 * invokes it with a MraidController.State. invoke builds a new instance through create, which
 * stores that state in the state field, and then runs invokeSuspend. invokeSuspend reads the
 * state's value and passes it to the hub's jsBridge.setState. Nothing in the body suspends, so
 * each call finishes in one pass and returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController;

import continuations.DebugMetadata;
import continuations.SuspendLambda;

import coroutines.Continuation2;

import functions.CoroutineFunction;

import intrinsics.CoroutineSingletons;

import stdlib.ResultKt;
import stdlib.Unit;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidCommunicationHubImpl$startListeningToVisualMetricsChanges$2", f = "MraidCommunicationHub.kt", l = {}, m = "invokeSuspend")
public final class MraidStateCollector extends SuspendLambda implements CoroutineFunction {
    // Set by create and read back in invokeSuspend, which casts it to MraidController.State, so
    // any other type fails there with ClassCastException.
    public Object state;
    public final MraidCommunicationHubImpl hub;

    public MraidStateCollector(MraidCommunicationHubImpl mraidCommunicationHubImpl, Continuation2<? super MraidStateCollector> continuation) {
        super(2, (Continuation2) continuation);
        this.hub = mraidCommunicationHubImpl;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MraidStateCollector) (Object) create((MraidController.State) obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        MraidStateCollector mraidStateCollector = new MraidStateCollector(hub, (Continuation2) continuation);
        mraidStateCollector.state = obj;
        return (Continuation2<Unit>) (Continuation2) mraidStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, so a failed resumption never reaches
        // the bridge.
        ResultKt.throwOnFailure(result);
        MraidController.State state = (MraidController.State) this.state;
        MraidJsBridge mraidJsBridge = hub.jsBridge;
        mraidJsBridge.setState(state.value);
        return Unit.INSTANCE;
    }
}
