/*
 * Turns Moloco's initialization status into a success or failure call on an AdapterInitializer.
 */
package com.velvovik.adapters.moloco

import ads.AdError2
import com.velvovik.internal.content.AdapterInitializer
import com.moloco.sdk.publisher.Initialization
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener

internal class MolocoInitHandler(
    private val initTarget: AdapterInitializer
) : MolocoInitializationListener {

    override fun onMolocoInitializationStatus(initStatus: MolocoInitStatus) {
        // Any status other than SUCCESS is reported as a failure that carries Moloco's status
        // description.
        if (initStatus.initialization == Initialization.SUCCESS) {
            initTarget.onInitSuccess()
        } else {
            initTarget.onLoadFailed(AdError2(7, initStatus.description))
        }
    }
}
