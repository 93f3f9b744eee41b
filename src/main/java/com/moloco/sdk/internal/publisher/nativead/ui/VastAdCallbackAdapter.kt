/*
 * Zero-argument callback that forwards each invocation to the wrapped controller's performAction.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController

internal class VastAdCallbackAdapter(
    private val receiver: VastAdController,
) : Function0<Unit> {
    override fun invoke() {
        receiver.performAction()
    }

}
