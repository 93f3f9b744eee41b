package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events

import org.json.JSONObject

/** Handles the JSON events that a template creative's JavaScript sends. */
interface EventHandler {
    /** Names of the events (the "event" field) this handler takes. */
    fun supportedEvents(): Set<String>

    fun handleEvent(jsonEvent: JSONObject)

    fun handlerName(): String
}
