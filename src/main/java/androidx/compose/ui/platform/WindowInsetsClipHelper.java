/*
 * Starts a window insets builder filled in from existing insets, so only the changed inset types
 * need setting, and sets whether a render node clips to its outline.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class WindowInsetsClipHelper {
	public static WindowInsets.Builder createWindowInsetsBuilderFrom(WindowInsets windowInsets) {
		return new WindowInsets.Builder(windowInsets);
	}

	public static void setRenderNodeClipToOutline(RenderNode node, boolean clipToOutline) {
		node.setClipToOutline(clipToOutline);
	}
}
