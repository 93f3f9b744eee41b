/*
 * Routes mediation logging through ServiceLocator: log writes through writeLog, and isLoggable
 * allows any level at or above ServiceLocator.logLevel.
 */
@file:JvmName("LogUtilsKt")

package com.velvovik.mediation

import com.velvovik.internal.services.ServiceLocator

@PublishedApi
internal fun log(level: Int, base: AdMediationBase, msg: String) {
    ServiceLocator.writeLog(level, base, msg)
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun isLoggable(base: AdMediationBase, level: Int): Boolean {
    return level >= ServiceLocator.logLevel
}

fun AdMediationBase.log(level: Int, msg: String) = log(level, this, msg)

@JvmName("isLoggableBy")
fun AdMediationBase.isLoggable(level: Int) = isLoggable(this, level)
