package com.velvovik.internal

import org.json.JSONObject

/** The JSON body of a stats event, written as name then value. */
class AnalyticsEvent {

    val json = JSONObject()

    private var key = ""

    fun name(name: String) {
        key = name
    }

    fun value(value: Any?) {
        json.put(key, value)
    }

    override fun toString() = json.toString()
}
