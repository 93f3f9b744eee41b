package com.velvovik.internal.main

import com.velvovik.internal.main.StatsEvent

/** Stats events of a CAS id whose main adapter exists. */
object StatsService {
    fun createEvent(type: Int, casId: String): StatsEvent? =
        AdapterRegistry.findAdapter(casId)?.loader?.stats?.createEvent(type)
}
