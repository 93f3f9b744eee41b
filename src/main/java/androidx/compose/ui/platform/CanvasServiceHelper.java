/*
 * Holds three unrelated static pass-throughs: one draws a bitmap onto a recording canvas, one
 * zeroes a render node's X rotation, and one binds to a service with callbacks run on a
 * caller-supplied executor.
 */
package androidx.compose.ui.platform;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

import java.util.concurrent.Executor;

public final class CanvasServiceHelper {
	public static void drawBitmapAtOrigin(RecordingCanvas recordingCanvas, Bitmap bitmap) {
		// Drawing at 0,0 with a null paint puts the bitmap's top-left at the canvas origin,
		// unscaled and with no paint effects.
		recordingCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
	}

	public static void resetRotationX(RenderNode renderNode) {
		renderNode.setRotationX(0.0f);
	}

	public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
		// The platform takes flags before the executor, which is a different order from this
		// wrapper's parameters, and it returns whether binding started.
		return context.bindService(intent, flags, executor, serviceConnection);
	}
}
