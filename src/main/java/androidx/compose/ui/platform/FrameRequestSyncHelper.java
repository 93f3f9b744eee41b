/*
 * Submits a prepared frame render request, syncing its state and drawing the frame in one call.
 */
package androidx.compose.ui.platform;

import android.graphics.HardwareRenderer;

public final class FrameRequestSyncHelper {
	public static void syncAndDrawFrame(HardwareRenderer.FrameRenderRequest request) {
		request.syncAndDraw();
	}
}
