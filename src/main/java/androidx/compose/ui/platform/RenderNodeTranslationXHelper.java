/*
 * Clears a render node's horizontal translation back to zero.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;

public final class RenderNodeTranslationXHelper {
	public static void resetTranslationX(RenderNode node) {
		node.setTranslationX(0.0f);
	}
}
