/*
 * Fills in playback metrics and track change builders, and removes a render node's effect.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackMetricsRenderHelper {
	public static PlaybackMetrics.Builder setPlayerNameExoPlayer(PlaybackMetrics.Builder builder) {
		// Uses a fixed player-name string and returns the builder so that calls can be chained.
		return builder.setPlayerName("ExoPlayerLib");
	}

	public static void clearRenderNodeEffect(RenderNode node) {
		// Passing null removes any render effect set earlier on the node.
		node.setRenderEffect(null);
	}

	public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float videoFrameRate) {
		builder.setVideoFrameRate(videoFrameRate);
	}
}
