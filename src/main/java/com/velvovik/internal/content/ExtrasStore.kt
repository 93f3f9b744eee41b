/*
 * Thread-safe base for ad extras held in a lazily filled map whose keys are stored lowercased, so
 * lookups ignore case. Subclasses may override initExtras to fill the map on first access; the
 * typed readers getInt and getBoolean build on getValue.
 */
package com.velvovik.internal.content

import com.velvovik.mediation.core.AdExtras
import java.util.HashMap

abstract class ExtrasStore(
    var extras: HashMap<String, Any>?
) : AdExtras {

    val lock = Any()

    final override fun setExtra(value: Any?, key: String) {
        val lKey = key.lowercase()
        synchronized(lock) {
            if (value == null) extras?.remove(lKey)
            else {
                // initExtras runs first so lazily loaded entries are not replaced by an empty map;
                // a new map is made only if it left none.
                if (extras == null) initExtras()
                if (extras == null) extras = HashMap()
                extras!![lKey] = value
            }
        }
    }

    final override fun getString(key: String): String? {
        return getValue(key)?.toString()
    }

    override fun getValue(key: String): Any? {
        synchronized(lock) {
            if (extras == null) initExtras()
            return extras?.get(key.lowercase())
        }
    }

    override fun getKeys(): Set<String> {
        synchronized(lock) {
            if (extras == null) initExtras()
            return extras?.keys ?: emptySet()
        }
    }

    open fun initExtras() {}

    final override fun getInt(defaultValue: Int, key: String): Int {
        return when (val value = getValue(key)) {
            is Int -> value
            is Number -> value.toInt()
            is String -> try {
                // Numeric strings go through Double, so "2.9" gives 2; unparsable text returns the
                // default.
                value.toDouble().toInt()
            } catch (e: NumberFormatException) {
                defaultValue
            }
            else -> defaultValue
        }
    }

    fun getBoolean(key: String): Boolean? {
        val int = getInt(-1, key)
        // A missing or unreadable value reads as -1 and yields null, as does any negative number.
        if (int < 0) return null
        return int != 0
    }

    final override fun isCoreAd(): Boolean {
        val network = getNetworkName()
        return network.startsWith("Core") || network.endsWith("Core")
    }
}
