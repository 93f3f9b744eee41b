/*
 * Resets a render node's Y rotation to zero, and sets mandatory system gesture insets on a window
 * insets builder; the two calls are unrelated.
 */
package androidx.compose.ui.platform;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderNodeRotationYHelper {
	public static void resetRotationY(RenderNode node) {
		node.setRotationY(0.0f);
	}

	public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets mandatoryInsets) {
		builder.setMandatorySystemGestureInsets(mandatoryInsets);
	}
}
