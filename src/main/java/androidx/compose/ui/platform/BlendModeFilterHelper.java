/*
 * Builds a color filter that blends the given color int into drawn content using the given blend
 * mode.
 */
package androidx.compose.ui.platform;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeFilterHelper {
	public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
		return new BlendModeColorFilter(color, blendMode);
	}
}
