/*
 * Runs when the ad countdown ends: it logs the event, sets skipVisible to true, then calls
 * onCountdownFinished.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import com.moloco.sdk.internal.MolocoLogger

import androidx.compose.runtime.MutableState

/**
 * Callback to handle countdown finished event.
 */
internal class CountdownFinishedCallback(
    val skipVisible: MutableState<Boolean>,
    val onCountdownFinished: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        MolocoLogger.info(
            "AdWebViewRenderer",
            "Countdown finished - skip button is now available",
        )
        skipVisible.value = true
        // This runs after the state change, so the callback already sees skipVisible as true.
        onCountdownFinished.invoke()
    }
}
