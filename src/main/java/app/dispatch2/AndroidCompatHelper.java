/*
 * Static wrappers around Android framework calls from newer API levels: fetching the CIE XYZ color
 * space, reading a notification channel's lights flag, and registering a receiver that is not
 * exported.
 */
package app.dispatch2;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.ColorSpace;

public final class AndroidCompatHelper {

    public static android.graphics.ColorSpace getCieXyzColorSpace() {
        return android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.CIE_XYZ);
    }

    public static void probeShowLights(NotificationChannel ch) {
        ch.shouldShowLights();
    }

    public static void registerNotExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
