/*
 * Creates a fresh hardware renderer, sets a render node's X scale, and opts a view out of forced
 * dark mode, each through one direct platform call.
 */
package androidx.compose.ui.platform;

import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.view.View;

public final class HardwareRendererHelper {
	public static HardwareRenderer createHardwareRenderer() {
		return new HardwareRenderer();
	}

	public static void scaleRenderNodeX(RenderNode node, float scaleX) {
		node.setScaleX(scaleX);
	}

	public static void disableForceDark(View view) {
		view.setForceDarkAllowed(false);
	}
}
