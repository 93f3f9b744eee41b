/*
 * Supplies a fixed 1280 by 720 at 60 frames per second performance point, and binds to a service
 * with auto-create, running its callbacks on a given executor service.
 */
package androidx.compose.ui.platform;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaCodecInfo;

import java.util.concurrent.ExecutorService;

public final class MediaCodecServiceHelper {
	public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
		return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
	}

	public static boolean bindServiceWithExecutorService(
		Context context, Intent intent, ExecutorService executorService, ServiceConnection serviceConnection) {
		// BIND_AUTO_CREATE starts the service if it is not already running; the returned boolean
		// tells whether the bind began.
		return context.bindService(intent, Context.BIND_AUTO_CREATE, executorService, serviceConnection);
	}
}
