/*
 * Moves a render node's top and bottom edges by the same offset, so its height is unchanged.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;

public final class RenderNodeOffsetHelper {
	public static void offsetRenderNodeTopAndBottom(RenderNode node, int offset) {
		node.offsetTopAndBottom(offset);
	}
}
