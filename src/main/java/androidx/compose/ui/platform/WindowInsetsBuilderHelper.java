/*
 * Creates an empty window insets builder, and resets a render node's Z rotation to zero.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class WindowInsetsBuilderHelper {
	public static WindowInsets.Builder createWindowInsetsBuilder() {
		return new WindowInsets.Builder();
	}

	public static void resetRotationZ(RenderNode node) {
		node.setRotationZ(0.0f);
	}
}
