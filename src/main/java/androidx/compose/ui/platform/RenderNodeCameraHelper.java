/*
 * Sets a render node's camera distance and whether it clips to its bounds, and also holds a static
 * method with an empty body.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;

public final class RenderNodeCameraHelper {
	public static void setRenderNodeCameraDistance(RenderNode node, float distance) {
		node.setCameraDistance(distance);
	}

	public static void setRenderNodeClipToBounds(RenderNode node, boolean clipToBounds) {
		node.setClipToBounds(clipToBounds);
	}

	public static void noOp() {
	}
}
