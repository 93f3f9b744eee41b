/*
 * Builds a video performance point from a size and a frame rate, shifts a render node
 * horizontally, and calls isVendor on codec info.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;
import android.media.MediaCodecInfo;

public final class MediaCodecPerformanceHelper {
	public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int rate) {
		return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, rate);
	}

	public static void offsetRenderNodeLeftAndRight(RenderNode node, int offset) {
		// The left and right edges both move by offset, so the node's width is unchanged.
		node.offsetLeftAndRight(offset);
	}

	public static void checkIsVendor(MediaCodecInfo mediaCodecInfo) {
		mediaCodecInfo.isVendor();
	}
}
