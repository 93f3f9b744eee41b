/*
 * A single-method callback that receives each loaded ad's impression.
 */
package com.velvovik.sdk

import com.velvovik.internal.content.CasLoadedAd

fun interface ImpressionListener {
    fun onAdImpression(ad: CasLoadedAd)
}
