/*
 * Creates an empty surface control transaction, whose queued changes take effect only once it is
 * applied, and sets an audio attributes builder's capture policy from the caller's value.
 */
package androidx.compose.ui.platform;

import android.media.AudioAttributes;
import android.view.SurfaceControl;

public final class SurfaceTransactionHelper {
	public static SurfaceControl.Transaction createSurfaceTransaction() {
		return new SurfaceControl.Transaction();
	}

	public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
		builder.setAllowedCapturePolicy(capturePolicy);
	}
}
