/*
 * Opens an image stream from a content provider and sets a render node's alpha; the two methods
 * share nothing.
 */
package androidx.compose.ui.platform;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class ContentResolverRenderHelper {
	public static AssetFileDescriptor openImageAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
		return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
	}

	public static void setRenderNodeAlpha(RenderNode node, float alpha) {
		node.setAlpha(alpha);
	}
}
