/*
 * Derives a typeface from the default family with the given weight and italic flag, and sets a
 * view's outline spot shadow color.
 */
package androidx.compose.ui.platform;

import android.graphics.Typeface;
import android.view.View;

public final class TypefaceOutlineHelper {
	public static Typeface createDefaultTypeface(int fontWeight, boolean italic) {
		return Typeface.create(Typeface.DEFAULT, fontWeight, italic);
	}

	public static void setOutlineSpotShadowColor(int color, View view) {
		view.setOutlineSpotShadowColor(color);
	}
}
