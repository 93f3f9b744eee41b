/*
 * Builds a MuteButton for a context from the playing and mute flows. Its size, padding and
 * background color come from app resources, and it uses the volume-off and volume-up drawables.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.MuteButton
import kotlinx.coroutines.flow.Flow

internal class MuteButtonFactory : (
    @ParameterName(name = "context") Context,
    @ParameterName(name = "isPlayerPlaying") Flow<Boolean>,
    @ParameterName(name = "mute") Flow<Boolean>,
) -> Any {
    override fun invoke(context: Context, isPlayerPlaying: Flow<Boolean>, mute: Flow<Boolean>): Any {
        // This pixel size is read once and passed as both of the size arguments below.
        val buttonSize = context.resources.getDimensionPixelSize(com.unity3d.player.R.dimen.moloco_mute_button_size)

        return MuteButton(
            context, isPlayerPlaying, mute,
            -1,
            com.unity3d.player.R.drawable.moloco_twotone_volume_off_24,
            com.unity3d.player.R.drawable.moloco_twotone_volume_up_24,
            buttonSize,
            buttonSize,
            8388659,
            context.resources.getDimensionPixelSize(com.unity3d.player.R.dimen.moloco_default_ad_button_padding),
            context.getColor(com.unity3d.player.R.color.moloco_button_background),
        )
    }

}
