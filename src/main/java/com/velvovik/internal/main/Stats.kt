package com.velvovik.internal.main

import com.velvovik.internal.main.StatsEvent

/** Makes the SDK's stats events of one CAS id. */
class Stats(val casId: String?) {
    fun createEvent(type: Int): StatsEvent? = StatsEvent(type, casId)
}
