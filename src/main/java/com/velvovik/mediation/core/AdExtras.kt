package com.velvovik.mediation.core

/** Key-value settings of a network unit or request; keys ignore case. */
interface AdExtras {
    fun setExtra(value: Any?, key: String)

    fun getString(key: String): String?

    fun getValue(key: String): Any?

    fun getKeys(): Set<String>

    fun getInt(defaultValue: Int, key: String): Int

    fun isCoreAd(): Boolean

    fun getNetworkName(): String
}
