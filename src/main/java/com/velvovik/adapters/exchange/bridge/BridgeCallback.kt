package com.velvovik.adapters.exchange.bridge

/** Told when a fire-and-forget call has finished, whatever its outcome. */
fun interface BridgeCallback {
    fun onComplete()
}
