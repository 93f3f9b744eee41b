package com.velvovik.internal.http

import android.util.Log

import androidx.datastore.preferences.protobuf.h_2

import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase

import `in`.d0_2
import `in`.d_2
import `in`.e0_2
import `in`.f_2
import `in`.k_2
import `in`.o_2
import `in`.x_2
import `in`.z_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

import utils.Utils

object HttpUtils {

    val httpClient = x_2(x_2.a_2().apply {
        k = null

        // Calls are dispatched on the shared SDK executor.
        val context = SdkBase.executor

        val dispatcher = o_2(context)
        dispatcher.e(1)
        dispatcher.d(context.getCorePoolSize())
        a = dispatcher

        b = k_2(3, 15L, TimeUnit.SECONDS)
        a(HttpInterceptor())

        i = true
        h = true
        f = false

        w = jn.c_2.b(15L, TimeUnit.SECONDS)
        b(8L, TimeUnit.SECONDS)
        d(10L, TimeUnit.SECONDS)
        z = jn.c_2.b(10L, TimeUnit.SECONDS)
    })

    fun z_2.a_2.executeAsync(callback: f_2, logger: AdMediationBase) {
        d("Accept-Language", "en-US")
        d("Accept-Charset","UTF-8")
        c(d_2.n)
        val request = b()

        // The request URL is logged only in debug mode.
        if (ServiceLocator.isDebugMode()) {
            log(Log.VERBOSE, logger, "(D) Request: " + request.a)
        }

        httpClient.a(request).h(callback)
    }

    fun z_2.a_2.executeSync(logger: AdMediationBase): e0_2 {
        d("Accept-Language", "en-US")
        d("Accept-Charset","UTF-8")
        c(d_2.n)
        val request = b()

        if (ServiceLocator.isDebugMode()) {
            log(Log.VERBOSE, logger, "(D) Request: " + request.a)
        }

        // Blocks the calling thread until the response arrives; the caller owns the returned
        // response and its body.
        return httpClient.a(request).execute()
    }

    fun e0_2.getResponseBody(): String? {
        val logger = ServiceLocator

        // The elapsed time is only computed when VERBOSE logging is on.
        if (logger.isLoggable(Log.VERBOSE)) {
            log(Log.VERBOSE, logger, "Http response $f from ${c.a.d} [" + (System.currentTimeMillis() - m) + " ms]")
        }

        val body = i ?: return null
        // A gzip-encoded body is read fully into memory; other bodies go through body.string().
        if (e0_2.f(this, "content-encoding") == "gzip") {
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
                        while (true) {
                            bytesRead = gzipStream.read(tmp)
                            // read() returns -1 at end of stream; a 0 result is also treated as
                            // the end.
                            if (bytesRead <= 0) break
                            output.write(tmp, 0, bytesRead)
                        }
                        output.toByteArray()
                    }
                }
            } else bytes
            val mediaType = body.contentType()
            // The charset comes from the Content-Type, falling back to UTF-8 when it is absent or
            // has none.
            val charset = mediaType?.a(Charsets.UTF_8) ?: Charsets.UTF_8
            return String(decodedBytes, charset)
        }

        return body.string()
    }

    fun z_2.a_2.addUserAgent() {
        val ua = ServiceLocator.device.userAgent
        // With no known user agent the header is left out.
        if (ua != null) {
            d("User-Agent", ua)
        }
    }

    fun z_2.a_2.setJsonBody(body: String, gzip: Boolean) {
        setBody(body.toByteArray(Charsets.UTF_8), gzip, "application/json; charset=utf-8")
    }

    fun z_2.a_2.setBody(byte: ByteArray, gzip: Boolean, contentType: String) {
        d("Content-Type", contentType)
        d("Accept", "application/json")
        var bytes = byte
        // Content-Encoding is set only after compression succeeds, so a gzip failure sends the raw
        // bytes with no encoding header.
        if (gzip) {
            val logger = ServiceLocator
            try {
                val gzipBytes = Utils.gzip(bytes)
                bytes = gzipBytes
                d("Content-Encoding", "gzip")
            } catch (ae: AssertionError) {
                throw ae
            } catch (e: Throwable) {
                h_2.i("GZip body ", e, logger, 6)
            }
        }

        // The media type is null here because Content-Type is already set as a header above.
        g(d0_2.create(null, bytes))
    }

}
