/*
 * Marks a frame render request to wait for presentation, and returns the request so that calls can
 * be chained.
 */
package androidx.compose.ui.platform;

import android.graphics.HardwareRenderer;

public final class FrameRenderRequestHelper {
	public static HardwareRenderer.FrameRenderRequest setWaitForPresent(HardwareRenderer.FrameRenderRequest request) {
		return request.setWaitForPresent(true);
	}
}
