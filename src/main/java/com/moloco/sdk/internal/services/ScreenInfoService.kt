/*
 * Reads the current display width and height, in pixels, from the context's resources.
 */
package com.moloco.sdk.internal.services

import android.content.Context

internal class ScreenInfo(val width: Int, val height: Int)

internal class ScreenInfoService(private val context: Context) {
    fun screenInfo() = context.resources.displayMetrics.let { ScreenInfo(it.widthPixels, it.heightPixels) }
}
