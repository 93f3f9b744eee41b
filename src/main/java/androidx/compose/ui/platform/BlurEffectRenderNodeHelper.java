/*
 * Creates a new render node whose debug name is BlurEffect.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;

public final class BlurEffectRenderNodeHelper {
	public static RenderNode createBlurEffectRenderNode() {
		return new RenderNode("BlurEffect");
	}
}
