/*
 * Places a render node at the origin, so right and bottom become its width and height; for
 * example, 100 and 50 give a 100 by 50 node.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;

public final class RenderNodePositionHelper {
	public static void setRenderNodeBounds(RenderNode node, int right, int bottom) {
		node.setPosition(0, 0, right, bottom);
	}
}
