/*
 * Runs one HTTP request asynchronously and retries it on failure until a completion callback
 * fires. run() hands the stored builder to executeAsync with this object as the OkHttp callback.
 * onFailure rebuilds the builder from the failed call and reschedules run(). onResponse closes the
 * body and notifies completion.
 */
package com.velvovik.internal.http

import android.util.Log

import com.velvovik.adapters.exchange.bridge.BridgeCallback
import com.velvovik.internal.http.HttpUtils.addUserAgent
import com.velvovik.internal.http.HttpUtils.executeAsync
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

class HttpCallTask(
    requestBuilder: Request.Builder?,
    val logger: AdMediationBase,
    var retryDelayMs: Int
) : Runnable, Callback {

    constructor(url: String, completion: BridgeCallback?) : this(
        Request.Builder().apply {
            url(url)
            addUserAgent()
        },
        ServiceLocator,
        2000
    ) {
        this.completion = completion
    }

    var requestBuilder: Request.Builder? = requestBuilder
    var completion: BridgeCallback? = null
        private set

    override fun run() {
        val requestBuilder = requestBuilder ?: return
        // Clearing the builder makes a repeated run() a no-op until onFailure stores a fresh one.
        this.requestBuilder = null
        requestBuilder.executeAsync(this, logger)
    }

    override fun onFailure(call: Call, e: IOException) {
        log(Log.VERBOSE, logger, "Http response error from ${call.request().url.host} ${Log.getStackTraceString(e)}")

        // Out-of-range delays end retrying. Starting at 2000 the retries wait 2000, 8000, 32000
        // and 128000 ms; the next failure sees 512000 and completes instead.
        if (retryDelayMs !in 1..150_000) {
            completion?.onComplete()
            return
        }

        requestBuilder = call.request().newBuilder()

        if (ServiceLocator.network.isConnected()) {
            SdkBase.postDelayed(retryDelayMs, this)
            retryDelayMs *= 4
        } else {
            // Offline retries wait for connectivity, and the delay does not grow.
            ServiceLocator.network.postWhenConnected(this)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val url = call.request().url

        log(Log.VERBOSE, logger, "Http response ${response.code} from ${url.host}")

        response.body?.close()
        completion?.onComplete()
    }
}
