/*
 * Sets up the MRAID side of an ad. initialize pushes the starting supports, state, placement type
 * and controller properties to the page through the JS bridge. It then starts two collectors on
 * the main thread that pass the controller's viewable and state flows to collector objects built
 * with this hub. Other code updates the orientation properties through a shared state flow.
 * destroy ends all of this work.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidProperties
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.PlacementType

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.Renderer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.json.JSONObject

public class MraidCommunicationHubImpl(
    context: Context,
    public val renderer: Renderer,
    private val eventHandler: EventHandler,
) {
    /**
     * Work in this scope runs on the Android main thread. The controller gets the same scope, so
     * destroy cancels its work too.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Kept so that initialize can cancel the earlier collectors before it starts new ones, which
     * stops updates being sent twice.
     */
    private var viewableJob: Job? = null
    private var stateJob: Job? = null

    public val jsBridge = MraidJsBridge(renderer)
    public val mraidEventBridge = MraidEventBridge(context, this)
    public var state: MraidState = MraidState.Default
    public val mraidController = MraidController(renderer, context, scope)
    public val orientationProperties =
        MutableStateFlow(
            MraidProperties.OrientationProperties(
                forcedOrientation = ForceOrientation.None,
                allowed = true,
            ),
        )
    /**
     * This is the same flow instance as orientationProperties, not a read-only copy.
     */
    public val orientationPropertiesState = orientationProperties

    public fun initialize() {
        state = MraidState.Default

        jsBridge.evaluate("mraidbridge.setSupports(false,false,false,false,true)")
        // JSONObject.quote escapes the value and wraps it in double quotes, so the page gets a
        // valid JavaScript string literal.
        jsBridge.evaluate("mraidbridge.setState(${JSONObject.quote(state.jsValue)})")
        jsBridge.evaluate("mraidbridge.setPlacementType(${JSONObject.quote(PlacementType.Inline.jsValue)})")
        jsBridge.publish(mraidController.state.value.properties)

        viewableJob?.cancel()
        stateJob?.cancel()
        viewableJob = mraidController.viewable.onEach(ViewableStateCollectorFlow(this)).launchIn(scope)
        stateJob = mraidController.state.onEach(MraidStateCollectorFlow(this)).launchIn(scope)
    }

    /**
     * Cancels the scope and every collector running in it; call when the ad is discarded.
     */
    public fun destroy() {
        scope.cancel()
    }
}
