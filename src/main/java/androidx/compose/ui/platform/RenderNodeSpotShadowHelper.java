/*
 * Sets the color of the spot shadow that a render node casts.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;

public final class RenderNodeSpotShadowHelper {
	public static void setRenderNodeSpotShadowColor(RenderNode node, int color) {
		node.setSpotShadowColor(color);
	}
}
