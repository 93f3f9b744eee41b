/*
 * Sets the ambient shadow color that a view casts from its outline.
 */
package androidx.compose.ui.platform;

import android.view.View;

public final class ViewOutlineShadowHelper {
	public static void setOutlineAmbientShadowColor(int color, View view) {
		view.setOutlineAmbientShadowColor(color);
	}
}
