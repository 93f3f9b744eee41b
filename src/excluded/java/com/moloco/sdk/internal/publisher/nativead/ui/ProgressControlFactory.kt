/*
 * Builds a PlaybackControl from a context and the playing and progress flows. It passes two
 * localized strings, first the icon and then the parent content description, which are the same
 * resources the composable button uses.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.PlaybackControl
import kotlinx.coroutines.flow.Flow

internal class ProgressControlFactory : (
    @ParameterName(name = "context") Context,
    @ParameterName(name = "isPlaying") Flow<Boolean>,
    @ParameterName(name = "progress") Flow<Float>,
) -> Any {
    override fun invoke(context: Context, isPlaying: Flow<Boolean>, progress: Flow<Float>): Any {
        return PlaybackControl(
            context,
            isPlaying,
            progress,
            context.getString(com.unity3d.player.R.string.moloco_playback_control_icon_content_description),
            context.getString(com.unity3d.player.R.string.moloco_playback_control_parent_content_description),
        )
    }
}
