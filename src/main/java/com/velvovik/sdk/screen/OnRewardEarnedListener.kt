/*
 * Fun interface, so a lambda can receive the ad whose reward was earned.
 */
package com.velvovik.sdk.screen

import com.velvovik.internal.content.CasLoadedAd

fun interface OnRewardEarnedListener {
    fun onUserEarnedReward(ad: CasLoadedAd)
}
