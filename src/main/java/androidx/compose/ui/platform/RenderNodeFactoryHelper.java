/*
 * Creates a render node with the debug name Compose, and sets tappable element insets on a window
 * insets builder.
 */
package androidx.compose.ui.platform;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderNodeFactoryHelper {
	public static RenderNode createComposeRenderNode() {
		return new RenderNode("Compose");
	}

	public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setTappableElementInsets(insets);
	}
}
