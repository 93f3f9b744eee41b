/*
 * Sets a render node's Y pivot, used for scale and rotation, and sets system gesture insets on a
 * window insets builder.
 */
package androidx.compose.ui.platform;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderNodePivotHelper {
	public static void setRenderNodePivotY(RenderNode node, float pivotY) {
		node.setPivotY(pivotY);
	}

	public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setSystemGestureInsets(insets);
	}
}
