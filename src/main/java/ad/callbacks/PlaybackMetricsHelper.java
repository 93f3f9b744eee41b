/*
 * Static helpers for newer Android media-metrics and window-inset APIs: they set fields on a
 * PlaybackMetrics.Builder, read a rounded corner and read the LogSessionId.LOG_SESSION_ID_NONE
 * constant.
 */
package ad.callbacks;

import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class PlaybackMetricsHelper {

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        // Returns the same builder, so callers can chain further setters.
        return builder.setPlayerVersion("2.18.1");
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // 0 is RoundedCorner.POSITION_TOP_LEFT; the result is null when the display has no such
        // corner.
        return windowInsets.getRoundedCorner(0);
    }

    public static void createNoneSessionId() {
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static void setFramesPlayed(PlaybackMetrics.Builder builder, int framesPlayed) {
        builder.setVideoFramesPlayed(framesPlayed);
    }
}
