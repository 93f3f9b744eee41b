/*
 * Creates an image reader, sets a render node's Y scale, and detaches a WebView's render-process
 * client.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;
import android.media.ImageReader;
import android.webkit.WebView;

public final class ImageReaderHelper {
	public static ImageReader createImageReader(int width, int height) {
		// Because maxImages is 1, only one image can be acquired from this reader at a time.
		return ImageReader.newInstance(width, height, 1, 1, 768L);
	}

	public static void setRenderNodeScaleY(RenderNode node, float scaleY) {
		node.setScaleY(scaleY);
	}

	public static void clearRenderProcessClient(WebView webView) {
		webView.setWebViewRenderProcessClient(null);
	}
}
