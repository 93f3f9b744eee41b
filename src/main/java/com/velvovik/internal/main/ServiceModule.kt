package com.velvovik.internal.main

/** A part of the SDK that takes its settings from the mediation config of a CAS id. */
interface ServiceModule {
    fun configure(services: AdapterLoader)
}
