/*
 * Sets the media duration in milliseconds on a playback metrics builder and the channel count on a
 * track change event builder; the two calls are independent.
 */
package androidx.compose.ui.platform;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackMetricsHelper {
	public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long mediaDurationMillis) {
		builder.setMediaDurationMillis(mediaDurationMillis);
	}

	public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
		builder.setChannelCount(channelCount);
	}
}
