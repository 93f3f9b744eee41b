/*
 * Marks a render node as having overlapping content, and returns whether that value changed.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;

public final class RenderNodeOverlapHelper {
	public static boolean enableOverlappingRendering(RenderNode renderNode) {
		return renderNode.setHasOverlappingRendering(true);
	}
}
