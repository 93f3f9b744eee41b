package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Navigator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import org.json.JSONObject

/**
 * Handles the opening of URLs based on 'launchUrl' event from JavaScript.
 *
 * @param navigator The navigator to open URLs.
 */
internal class LaunchUrlHandler(private val navigator: Navigator) : EventHandler {

    override fun supportedEvents(): Set<String> = setOf("launchUrl")

    override fun handleEvent(jsonEvent: JSONObject) {
        // The event name is not checked here. getString throws JSONException when "url" is
        // missing, so nothing is opened.
        val url = jsonEvent.getString("url")
        navigator.open(url)
    }

    override fun handlerName(): String = "LaunchUrlHandler"
}
