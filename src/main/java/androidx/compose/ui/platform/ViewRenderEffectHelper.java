/*
 * Removes any render effect on a view by setting it to null.
 */
package androidx.compose.ui.platform;

import android.view.View;

public final class ViewRenderEffectHelper {
	public static void clearRenderEffect(View view) {
		view.setRenderEffect(null);
	}
}
