/*
 * Bundles a set of event types and a metrics recorder with a handler that is built lazily on first
 * access.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import com.moloco.sdk.acm.recorder.MetricsRecorder2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventType;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import stdlib.Lazy;
import stdlib.LazyKt;

public final class EventHandlerConfig {
    @NotNull
    public final MetricsRecorder2 recorder;
    @NotNull
    public final Lazy handler;
    @NotNull
    public final Set<EventType> events;

    public EventHandlerConfig(@NotNull Set<EventType> events, @NotNull MetricsRecorder2 recorder
    ) {
        this.events = events;
        this.recorder = recorder;

        // The initializer receives this config, so the handler is built from the events and
        // recorder assigned above, on first access rather than here.
        this.handler = LazyKt.lazy(new androidx.activity.c_2(this, 2));
    }
}
