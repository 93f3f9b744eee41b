/*
 * Turns each 'issueReward' event from JavaScript into a Unit emission on a shared flow that
 * collectors observe as rewards, and only logs any other event name. Emission runs in a coroutine
 * launched in the given scope, so handleEvent returns without waiting for collectors.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Handles the 'issueReward' event from JavaScript and emits a reward event.
 *
 * @param scope The scope in which reward events are emitted.
 */
internal class IssueRewardEventHandler(
    private val scope: CoroutineScope,
) : EventHandler {

    /**
     * With no replay or buffer, a reward emitted while nothing collects is dropped rather than
     * delivered later.
     */
    private val rewardEvents = MutableSharedFlow<Unit>()
    val rewardEventFlow: SharedFlow<Unit> = rewardEvents.asSharedFlow()

    override fun supportedEvents(): Set<String> = setOf("issueReward")

    override fun handleEvent(jsonEvent: JSONObject) {
        // getString throws JSONException when the 'event' key is missing.
        when (jsonEvent.getString("event")) {
            setOf("issueReward").first() -> {
                MolocoLogger.debug("IssueRewardEventHandler", "issueReward event received from JavaScript")
                scope.launch {
                    rewardEvents.emit(Unit)
                }
            }
            else -> MolocoLogger.debug("IssueRewardEventHandler", "Event not supported: ${jsonEvent.getString("event")}")
        }
    }

    override fun handlerName(): String = "IssueRewardEventHandler"
}
