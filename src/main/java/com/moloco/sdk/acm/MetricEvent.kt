package com.moloco.sdk.acm

/** One operational metric: a name and its tags. */
class MetricEvent(val name: String) {
    val tags = LinkedHashMap<String, String>()

    fun put(key: String, value: String) = apply { tags[key] = value }
}
