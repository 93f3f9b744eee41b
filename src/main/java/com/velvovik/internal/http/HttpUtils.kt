/*
 * Holds the shared OkHttp client and the Request.Builder and Response extensions the HTTP layer
 * builds on. executeAsync and executeSync add common headers and forced-network cache control
 * before sending through the one client. setBody and setJsonBody prepare optionally gzipped POST
 * bodies. getResponseBody turns a finished response into text and decompresses gzip payloads
 * itself.
 */
package com.velvovik.internal.http

import android.util.Log

import androidx.datastore.preferences.protobuf.ErrorLogger

import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase

import okhttp3.CacheControl
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

import utils.Utils

object HttpUtils {

    val httpClient = OkHttpClient.Builder().apply {
        cache(null)

        val context = SdkBase.executor

        // Calls run on the SDK executor, one at a time per host, and total concurrency is capped
        // at the executor's core pool size.
        val dispatcher = Dispatcher(context)
        dispatcher.maxRequestsPerHost = 1
        dispatcher.maxRequests = context.getCorePoolSize()
        dispatcher(dispatcher)

        connectionPool(ConnectionPool(3, 15L, TimeUnit.SECONDS))
        addInterceptor(RetryInterceptor())

        followSslRedirects(true)
        followRedirects(true)
        // OkHttp's own silent retry on connection failure is off; HttpCallTask schedules its own
        // retries with backoff.
        retryOnConnectionFailure(false)

        // The call timeout caps the whole call at 15 s, covering connect, write and read together,
        // while the 8 s and 10 s limits apply to each phase.
        callTimeout(15L, TimeUnit.SECONDS)
        connectTimeout(8L, TimeUnit.SECONDS)
        readTimeout(10L, TimeUnit.SECONDS)
        writeTimeout(10L, TimeUnit.SECONDS)
    }.build()

    fun Request.Builder.executeAsync(callback: Callback, logger: AdMediationBase) {
        header("Accept-Language", "en-US")
        header("Accept-Charset","UTF-8")
        cacheControl(CacheControl.FORCE_NETWORK)
        val request = build()

        if (ServiceLocator.isDebugMode()) {
            log(Log.VERBOSE, logger, "(D) Request: " + request.url)
        }

        httpClient.newCall(request).enqueue(callback)
    }

    /**
     * This blocks the calling thread, and the caller owns the returned Response and must close it.
     */
    fun Request.Builder.executeSync(logger: AdMediationBase): Response {
        header("Accept-Language", "en-US")
        header("Accept-Charset","UTF-8")
        cacheControl(CacheControl.FORCE_NETWORK)
        val request = build()

        if (ServiceLocator.isDebugMode()) {
            log(Log.VERBOSE, logger, "(D) Request: " + request.url)
        }

        return httpClient.newCall(request).execute()
    }

    fun Response.getResponseBody(): String? {
        val logger = ServiceLocator

        if (logger.isLoggable(Log.VERBOSE)) {
            log(Log.VERBOSE, logger, "Http response $code from ${request.url.host} [" + (System.currentTimeMillis() - sentRequestAtMillis) + " ms]")
        }

        val body = body ?: return null
        if (header("content-encoding") == "gzip") {
            // The whole body is read into memory before the magic check, so the raw bytes can be
            // returned unchanged when they are not gzip.
            val bytes = body.bytes()
            // Decompress only when the payload starts with the gzip magic bytes
            val decodedBytes = if (
                bytes.size >= 2
                && bytes[0] == 0x1F.toByte()
                && bytes[1] == 0x8B.toByte()
            ) {
                ByteArrayOutputStream().use { output ->
                    GZIPInputStream(ByteArrayInputStream(bytes)).use { gzipStream ->
                        val tmp = ByteArray(1024)
                        var bytesRead: Int
                        // read returns -1 at end of stream, which ends the loop; each chunk of up
                        // to 1024 bytes is appended in order.
                        while (true) {
                            bytesRead = gzipStream.read(tmp)
                            if (bytesRead <= 0) break
                            output.write(tmp, 0, bytesRead)
                        }
                        output.toByteArray()
                    }
                }
            } else bytes
            val mediaType = body.contentType()
            // The charset comes from the Content-Type parameter and falls back to UTF-8 when the
            // type or its charset is absent.
            val charset = mediaType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            return String(decodedBytes, charset)
        }

        return body.string()
    }

    fun Request.Builder.addUserAgent() {
        val ua = ServiceLocator.device.userAgent
        if (ua != null) {
            header("User-Agent", ua)
        }
    }

    fun Request.Builder.setJsonBody(body: String, gzip: Boolean) {
        setBody(body.toByteArray(Charsets.UTF_8), gzip, "application/json; charset=utf-8")
    }

    fun Request.Builder.setBody(byte: ByteArray, gzip: Boolean, contentType: String) {
        header("Content-Type", contentType)
        header("Accept", "application/json")
        var bytes = byte
        if (gzip) {
            val logger = ServiceLocator
            // If compression fails, the error is logged and the uncompressed bytes are sent
            // without a Content-Encoding header; AssertionError is rethrown rather than swallowed.
            try {
                val gzipBytes = Utils.gzip(bytes)
                bytes = gzipBytes
                header("Content-Encoding", "gzip")
            } catch (ae: AssertionError) {
                throw ae
            } catch (e: Throwable) {
                ErrorLogger.logWithStackTrace("GZip body ", e, logger, Log.ERROR)
            }
        }

        // The body has no media type of its own, so the Content-Type header set above is what the
        // server sees, and post() makes the request a POST.
        post(RequestBody.create(null, bytes))
    }

}
