package com.moloco.sdk.internal.error.crash.filters

import com.moloco.sdk.internal.error.crash.CrashOriginFilter
import java.util.Collections
import java.util.IdentityHashMap

/** Decides whether a throwable is reported. */
internal fun interface CrashFilter {
    fun matches(throwable: Throwable): Boolean
}

/** Matches the SDK's own crashes: a frame of the SDK or its adapters anywhere in the cause chain (20 deep, cycle-safe). */
internal object SdkCrashFilter : CrashFilter {
    override fun matches(throwable: Throwable): Boolean {
        val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
        var cur: Throwable? = throwable
        while (cur != null && seen.size < 20 && seen.add(cur)) {
            if (cur.stackTrace.any { CrashOriginFilter.isSdkClass(it.className) }) return true
            cur = cur.cause
        }
        return false
    }
}
