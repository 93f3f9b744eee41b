/*
 * Helpers that reach into AppLovin SDK internals.
 */
package com.velvovik.adapters.applovin

import android.util.Log

import com.applovin.impl.a4_2
import com.applovin.impl.c3_2
import com.applovin.impl.sdk.l_2
import com.applovin.sdk.AppLovinSdk

import nl.t_2

internal fun getInternalSdk(
    sdk: AppLovinSdk
): l_2 = sdk.a()

// Reflectively invokes the non-public method "c" declared on the ad's superclass.
internal fun setInternalAdValue(ad: c3_2, key: String, value: Int) {
    try {
        // Any failure, such as the method being absent or having another signature, is logged as a
        // warning and swallowed, so the ad keeps its current value.
        val method = c3_2::class.java.superclass.getDeclaredMethod ("c", String::class.java, Int::class.javaPrimitiveType!!)
        method.isAccessible = true
        method.invoke(ad, key, value)
    } catch (t: Throwable) {
        Log.w("CAS.AI_C", "setInternalAdValue failed", t)
    }
}

internal fun removeMismatchedAdapters(sdk: AppLovinSdk) {
    // get(null) reads a static field. Unlike setInternalAdValue, a reflection or cast failure here
    // is thrown to the caller. The list and AdapterVersionCheck are passed together to t_2.q.
    val field = a4_2::class.java.getDeclaredField("c")
    field.isAccessible = true
    val value = field.get(null)
    t_2.q(value as ArrayList<Any?>, AdapterVersionCheck)
}
