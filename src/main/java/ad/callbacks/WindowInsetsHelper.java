/*
 * Static helpers that read the bottom-left rounded corner from WindowInsets and set the
 * dropped-frame count on a PlaybackMetrics.Builder.
 */
package ad.callbacks;

import android.media.metrics.PlaybackMetrics;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowInsetsHelper {

    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
        // 3 is RoundedCorner.POSITION_BOTTOM_LEFT; the result is null when that corner is absent.
        return windowInsets.getRoundedCorner(3);
    }

    public static void setFramesDropped(PlaybackMetrics.Builder builder, int framesDropped) {
        builder.setVideoFramesDropped(framesDropped);
    }
}
