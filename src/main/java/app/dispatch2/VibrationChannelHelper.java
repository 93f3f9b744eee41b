/*
 * Static wrapper that calls NotificationChannel.shouldVibrate on a channel and discards the
 * result.
 */
package app.dispatch2;

import android.app.NotificationChannel;

public final class VibrationChannelHelper {

    public static void probeVibration(NotificationChannel ch) {
        ch.shouldVibrate();
    }
}
