package com.moloco.sdk.internal.error.crash.data.network

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.scheduling.RetryScheduler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.setRequestTimeout
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.GZIPOutputStream
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a Sentry envelope to the configured DSN, optionally gzip-compressed.
 */
internal class CrashReportNetworkDataSourceImpl(
  private val httpClient: kk.a_2,
  private val authHeader: String?,
) {
  /** Clock used to turn an HTTP-date Retry-After into a delay. */
  private val nowMillis: () -> Long = System::currentTimeMillis
  private val retryScheduler = RetryScheduler(0)

  private companion object {
    private const val TAG = "CrashReportNetworkDataSource"

    /** Request timeout for crash uploads. */
    private const val REQUEST_TIMEOUT_MS = 10_000L
  }

  /**
   * Posts [envelope] to [url], gzip-compressed when compression succeeds, and maps the
   * HTTP status to a [CrashUploadState]. Any failure other than cancellation is logged
   * and reported as [CrashUploadState.Failure].
   */
  internal suspend fun send(
    url: String,
    envelope: ByteArray,
  ): CrashUploadState =
    withContext(Dispatchers.IO) {
      // A compression failure yields null, so the raw envelope is sent instead of failing the
      // upload.
      val gzipBody = runCatching { gzip(envelope) }.getOrNull()

      val response: uk.c_2 =
        try {
          MolocoLogger.info(
            TAG,
            "POST crash envelope → $url (${envelope.size} bytes" +
              (if (gzipBody != null) ", gzip ${gzipBody.size} bytes" else "") +
              ", auth=${authHeader != null})",
          )
          MolocoLogger.debugBuildLog(TAG, "Crash envelope body:\n${String(envelope, Charsets.UTF_8)}")
          val builder = tk.c_2()
          builder.c(xk.t_2.c)
          tk.e_2.b(builder, url)
          // The body type is only recorded when the body is not already outgoing content.
          val body: Any = gzipBody ?: envelope
          if (body is al.c_2) {
            builder.d = body
            builder.b(null)
          } else {
            builder.d = body
            val bodyType = try { typeOf<ByteArray>() } catch (e: Throwable) { null }
            builder.b(gl.a_2(ByteArray::class, bodyType))
          }
          // The gzip header is added only with a gzipped body, so the encoding header always
          // matches the bytes sent.
          if (gzipBody != null) tk.e_2.a(builder, ClientConfigFunction(0))
          xk.s_2.d(builder, xk.d_2.b_2.a("application/x-sentry-envelope"))
          if (authHeader != null) {
            tk.e_2.a(builder) { headers: xk.m_2 -> headers.d("X-Sentry-Auth", authHeader) }
          }
          setRequestTimeout(builder, REQUEST_TIMEOUT_MS)
          builder.c(xk.t_2.c)
          uk.k_2(builder, httpClient).b()
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
          // Never swallow cancellation.
          throw e
        } catch (e: Exception) {
          MolocoLogger.error(TAG, "Crash report POST failed", e)
          return@withContext CrashUploadState.Failure
        }
      // Errors while reading or classifying the response are also reported as Failure rather than
      // thrown, except cancellation.
      try {
        MolocoLogger.info(TAG, "Crash envelope response: ${response.g().c} from $url")
        classifyResponse(response)
      } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
      } catch (e: Exception) {
        MolocoLogger.error(TAG, "Crash report POST failed", e)
        CrashUploadState.Failure
      }
    }

  private fun classifyResponse(response: uk.c_2): CrashUploadState {
    val status = response.g().c
    return when {
      // 2xx: delivered.
      status in 200..299 -> CrashUploadState.Success

      // Rate limited: Retry-After is either a number of seconds or an HTTP date.
      status == 429 -> {
        // Examples: "2.5" gives 2500 ms, "-3" gives 0, a past HTTP date gives 0; a missing or
        // unparseable value gives a null delay.
        val retryDelay =
          response.a().get("Retry-After")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { raw ->
              raw.toDoubleOrNull()?.let { seconds -> (seconds * 1000).toLong().coerceAtLeast(0L) }
                ?: try {
                  // Locale.US keeps English day and month names parseable on any device locale.
                  SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                    .parse(raw)
                    ?.let { date -> (date.time - nowMillis()).coerceAtLeast(0L) }
                } catch (e: Exception) {
                  null
                }
            }
        CrashUploadState.Scheduled(retryDelay)
      }

      // Other 4xx: client error.
      status in 400..499 -> CrashUploadState.Idle()

      // 5xx and anything else not covered above.
      else -> CrashUploadState.Failure
    }
  }

  private fun gzip(input: ByteArray): ByteArray {
    // Initial capacity is only a size hint; the buffer grows as needed.
    val out = ByteArrayOutputStream(input.size / 2)
    // Closing the stream writes the gzip trailer, so toByteArray must come after use returns or
    // the output is truncated.
    GZIPOutputStream(out).use { it.write(input) }
    return out.toByteArray()
  }
}
