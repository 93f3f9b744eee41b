/*
 * Turns off offloaded playback on an audio track builder before the track is built.
 */
package androidx.compose.ui.platform;

import android.media.AudioTrack;

public final class AudioTrackBuilderHelper {
	public static void disableOffloadedPlayback(AudioTrack.Builder builder) {
		builder.setOffloadedPlayback(false);
	}
}
