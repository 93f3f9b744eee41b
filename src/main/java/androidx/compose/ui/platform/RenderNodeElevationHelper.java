/*
 * Sets a render node's elevation, mutes haptic channels on audio attributes, and fills in stable
 * insets on a window insets builder; each method makes one platform call, and they share no state.
 */
package androidx.compose.ui.platform;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.view.WindowInsets;

public final class RenderNodeElevationHelper {
	public static void setRenderNodeElevation(RenderNode node, float elevation) {
		node.setElevation(elevation);
	}

	public static void muteHapticChannels(AudioAttributes.Builder builder) {
		builder.setHapticChannelsMuted(true);
	}

	public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setStableInsets(insets);
	}
}
