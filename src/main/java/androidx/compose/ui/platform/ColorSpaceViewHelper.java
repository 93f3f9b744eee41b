/*
 * Returns the shared BT.709 color space, and sets a view's focusable mode from an int value, each
 * by one direct platform call.
 */
package androidx.compose.ui.platform;

import android.graphics.ColorSpace;
import android.view.View;

public final class ColorSpaceViewHelper {
	public static ColorSpace getBt709ColorSpace() {
		return ColorSpace.get(ColorSpace.Named.BT709);
	}

	public static void setViewFocusable(int focusable, View view) {
		view.setFocusable(focusable);
	}
}
