/*
 * Calls canBypassDnd on the given notification channel through one static method.
 */
package androidx.compose.ui.platform;

import android.app.NotificationChannel;

public final class NotificationChannelHelper {
	public static void checkCanBypassDnd(NotificationChannel notificationChannel) {
		notificationChannel.canBypassDnd();
	}
}
