/*
 * Pushes each viewability flag into the ad's JavaScript bridge. invoke unboxes the Boolean
 * argument, and create copies it into the viewable field of a new instance. invokeSuspend then
 * builds a script call from that flag and hands it to the hub's jsBridge.execute. Nothing
 * suspends, so one call runs to completion and returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import continuations.DebugMetadata;
import continuations.SuspendLambda;

import coroutines.Continuation2;

import functions.CoroutineFunction;

import intrinsics.CoroutineSingletons;

import stdlib.ResultKt;
import stdlib.Unit;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidCommunicationHubImpl$startListeningToVisualMetricsChanges$1", f = "MraidCommunicationHub.kt", l = {}, m = "invokeSuspend")
public final class ViewableStateCollector extends SuspendLambda implements CoroutineFunction {
    public boolean viewable;
    public final MraidCommunicationHubImpl hub;

    public ViewableStateCollector(MraidCommunicationHubImpl mraidCommunicationHubImpl, Continuation2<? super ViewableStateCollector> continuation) {
        super(2, (Continuation2) continuation);
        this.hub = mraidCommunicationHubImpl;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        ViewableStateCollector viewableStateCollector = new ViewableStateCollector(hub, (Continuation2<? super ViewableStateCollector>) continuation);
        viewableStateCollector.viewable = ((Boolean) obj).booleanValue();
        return (Continuation2<Unit>) (Continuation2) viewableStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Boolean isViewable = (Boolean) obj;
        // Unboxing here makes a null flag fail with NullPointerException before any instance is
        // created.
        isViewable.booleanValue();
        return ((ViewableStateCollector) (Object) create(isViewable, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumption result before any script is sent.
        ResultKt.throwOnFailure(result);
        MraidJsBridge mraidJsBridge = hub.jsBridge;
        boolean isViewable = this.viewable;
        mraidJsBridge.getClass();
        // String concatenation renders the flag as true or false, so viewable true sends
        // mraidbridge.setIsViewable(true).
        mraidJsBridge.execute("mraidbridge.setIsViewable(" + isViewable + ")");
        return Unit.INSTANCE;
    }
}
