/*
 * Serializes ad content loads so that one request is active at a time: enqueueLoad either claims
 * the active slot and starts the request or appends it to pendingQueue, and native loaders are
 * also recorded in nativeQueue. The queue fields are changed under lock. executeNative starts a
 * loader's request directly without touching that state.
 */
package com.velvovik.internal.content

import android.util.Log
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat

class CreativeLoadQueue {

    val lock = Any()
    var activeRequest: AdContentLoader? = null
    var pendingQueue = ArrayDeque<AdContentLoader>()

    var nativeQueue = ArrayList<AdContentBase>()

    /** Starts the load of a request taken from the queue. */
    fun executeNative(loader: AdContentBase) {
        val request = loader.request
        try {
            request.setListener(loader)
            request.initAdapter()
        } catch (e: Throwable) {
            // A failure while starting the adapter is reported to the loader as a load error
            // instead of being thrown.
            loader.onAdFailed(request, CauseAdError("Load ad content", e))
        }
    }


    fun enqueueLoad(loader: AdContentBase, adapter: MainAdAdapter) {
        val request = loader.request
        val isNative = request.format == AdFormat.NATIVE
        var startImmediately = true
        // The listener is set before queuing so a waiting request already reports to its loader.
        request.setListener(loader)
        synchronized(lock) {
            if (activeRequest == null) {
                activeRequest = request
                if (isNative) {
                    nativeQueue.add(loader)
                }
            } else if (activeRequest !== request) {
                // A request already waiting is not appended again, and its native loader is not
                // recorded twice.
                if (!pendingQueue.contains(request)) {
                    pendingQueue.addLast(request)
                    if (isNative) {
                        nativeQueue.add(loader)
                    }
                }
                startImmediately = false
            }
        }
        if (startImmediately) {
            try {
                request.setListener(loader)
                request.initAdapter()
            } catch (e: Throwable) {
                loader.onAdFailed(request, CauseAdError("Load ad content", e))
                return
            }
            // The load event is sent only after the adapter started without throwing.
            loader.sendLoadEvent(adapter)
        } else {
            log(
                Log.DEBUG, request,
                "Another ad is already in the process of loading. The next loading will continue after the current one is completed. In queue ${pendingQueue.size}"
            )
        }
    }
}
