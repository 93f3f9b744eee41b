/*
 * Static pass-throughs that each make one platform call on an object the caller supplies: zeroing
 * a render node's Y translation, setting an audio capture policy, setting system window insets,
 * and saving styleable attribute data for a coordinator layout.
 */
package androidx.compose.ui.platform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vungle.ads.R;

public final class RenderNodeTranslationHelper {
	public static void resetTranslationY(RenderNode node) {
		node.setTranslationY(0.0f);
	}

	public static void setCapturePolicyDefault(AudioAttributes.Builder builder) {
		builder.setAllowedCapturePolicy(1);
	}

	public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setSystemWindowInsets(insets);
	}

	public static void saveCoordinatorLayoutStyleable(
		CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attrSet, TypedArray parsed) {
		// The default style attribute comes from the imported R class, and the default style
		// resource is 0.
		coordinatorLayout.saveAttributeDataForStyleable(
			context, attrs, attrSet, parsed, R.attr.coordinatorLayoutStyle, 0);
	}
}
