/*
 * run builds new orientation properties from the two constructor values and emits them into the
 * hub's shared flow, where anything collecting it sees the change. Because run is a suspend
 * function, it must be called from a coroutine.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidProperties

class SetOrientationPropertiesCoroutine(
    private val hub: MraidCommunicationHubImpl,
    private val allowOrientationChange: Boolean,
    private val forceOrientation: ForceOrientation,
) {
    suspend fun run() {
        val props =
            MraidProperties.OrientationProperties(
                allowed = allowOrientationChange,
                forcedOrientation = forceOrientation,
            )

        hub.orientationProperties.emit(props)
    }
}
