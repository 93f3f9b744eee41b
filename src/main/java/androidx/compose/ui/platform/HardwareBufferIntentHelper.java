/*
 * Wraps a hardware buffer as a bitmap, tags an intent with an identifier, and sets a render node's
 * X pivot; each is one platform call.
 */
package androidx.compose.ui.platform;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;

public final class HardwareBufferIntentHelper {
	public static Bitmap wrapHardwareBufferBitmap(HardwareBuffer buffer) {
		// A null color space leaves the bitmap on the platform default, and the result is null if
		// the buffer cannot be wrapped.
		return Bitmap.wrapHardwareBuffer(buffer, null);
	}

	public static void setIntentIdentifier(Intent intent, String identifier) {
		intent.setIdentifier(identifier);
	}

	public static void setRenderNodePivotX(RenderNode node, float pivotX) {
		node.setPivotX(pivotX);
	}
}
