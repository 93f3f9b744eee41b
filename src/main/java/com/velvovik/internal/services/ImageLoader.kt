/*
 * Decodes an image off the main thread, using an HTTP request for http and https URIs and the
 * content resolver for any other scheme. It then posts the bitmap to the view on the main thread.
 */
package com.velvovik.internal.services

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.velvovik.internal.http.HttpUtils.executeSync
import com.velvovik.sdk.base.SdkBase
import okhttp3.Request
import java.lang.ref.WeakReference

/** Loads an image off the main thread and sets it on the view if the view is still there. */
class ImageLoader {
    fun load(uri: Uri, view: ImageView) {
        val viewRef = WeakReference(view)
        // The resolver is taken before the task runs, so the background thread never reads the
        // view.
        val resolver = view.context.applicationContext.contentResolver
        SdkBase.execute {
            val bitmap = try {
                if (uri.scheme == "http" || uri.scheme == "https") {
                    Request.Builder().url(uri.toString()).executeSync(ServiceLocator).use { response ->
                        response.body?.byteStream()?.let { BitmapFactory.decodeStream(it) }
                    }
                } else {
                    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }
            } catch (e: Exception) {
                null
            }
            // A failed decode sets nothing, and neither does a view that has been collected.
            if (bitmap != null) SdkBase.post { viewRef.get()?.setImageBitmap(bitmap) }
        }
    }
}
