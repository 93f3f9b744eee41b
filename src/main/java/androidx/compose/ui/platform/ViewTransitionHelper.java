/*
 * Sets a view's visibility for transitions only, and sets a render node's ambient shadow color;
 * the two calls are unrelated.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;
import android.view.View;

public final class ViewTransitionHelper {
	public static void setViewTransitionVisibility(int visibility, View view) {
		view.setTransitionVisibility(visibility);
	}

	public static void setAmbientShadowColor(RenderNode node, int ambientShadowColor) {
		node.setAmbientShadowColor(ambientShadowColor);
	}
}
