/*
 * Uploads crash envelope bytes with Ktor on the IO dispatcher and turns the outcome into a
 * CrashUploadState. sendEnvelope compresses the payload, builds a POST with the envelope content
 * type, an optional auth header and a 10-second timeout, runs it through the injected HttpClient,
 * and passes the response to classifyResponse. A 2xx status maps to Success, 429 to Scheduled with
 * a parsed delay, other 4xx to Idle, and anything else to Failure. Cancellation is rethrown, and
 * other exceptions become Failure.
 */
package com.moloco.sdk.internal.error.crash.data.network

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.scheduling.RetryScheduler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.setRequestTimeout
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a Sentry envelope to the configured DSN, optionally gzip-compressed.
 */
internal class CrashReportNetworkDataSourceImpl(
  private val httpClient: HttpClient,
  private val authHeader: String?,
) : CrashUploadRepository {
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
  override suspend fun sendEnvelope(
    url: String,
    envelope: ByteArray,
  ): CrashUploadState =
    withContext(Dispatchers.IO) {
      // A compression error is turned into null, so the upload still goes out uncompressed.
      val gzipBody = runCatching { gzip(envelope) }.getOrNull()

      val response: HttpResponse =
        try {
          MolocoLogger.info(
            TAG,
            "POST crash envelope → $url (${envelope.size} bytes" +
              (if (gzipBody != null) ", gzip ${gzipBody.size} bytes" else "") +
              ", auth=${authHeader != null})",
          )
          MolocoLogger.debugBuildLog(TAG, "Crash envelope body:\n${String(envelope, Charsets.UTF_8)}")
          val builder = HttpRequestBuilder()
          builder.method = HttpMethod.Post
          builder.url(url)
          // The gzip header below is added only when the compressed bytes are sent; otherwise the
          // receiver would try to inflate plain bytes.
          val body: ByteArray = gzipBody ?: envelope
          builder.setBody(body)
          if (gzipBody != null) builder.headers { append("Content-Encoding", "gzip") }
          builder.contentType(ContentType.parse("application/x-sentry-envelope"))
          if (authHeader != null) {
            builder.headers { append("X-Sentry-Auth", authHeader) }
          }
          setRequestTimeout(builder, REQUEST_TIMEOUT_MS)
          builder.method = HttpMethod.Post
          // Network errors and timeouts thrown here go to the catch below and return Failure
          // before any classification happens.
          HttpStatement(builder, httpClient).execute()
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
          // Never swallow cancellation.
          throw e
        } catch (e: Exception) {
          MolocoLogger.error(TAG, "Crash report POST failed", e)
          return@withContext CrashUploadState.Failure
        }
      // Reading the status and headers can still throw, so classification has its own guard with
      // the same cancellation rule.
      try {
        MolocoLogger.info(TAG, "Crash envelope response: ${response.status.value} from $url")
        classifyResponse(response)
      } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        throw e
      } catch (e: Exception) {
        MolocoLogger.error(TAG, "Crash report POST failed", e)
        CrashUploadState.Failure
      }
    }

  private fun classifyResponse(response: HttpResponse): CrashUploadState {
    val status = response.status.value
    return when {
      // 2xx: delivered.
      status in 200..299 -> CrashUploadState.Success

      // Rate limited: Retry-After is either a number of seconds or an HTTP date.
      status == 429 -> {
        // Examples: "30" gives 30000 ms, "1.5" gives 1500, and "-4" is clamped to 0. A missing or
        // blank header gives null.
        val retryDelay =
          response.headers["Retry-After"]
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { raw ->
              raw.toDoubleOrNull()?.let { seconds -> (seconds * 1000).toLong().coerceAtLeast(0L) }
                ?: try {
                  // A non-numeric value is parsed as an HTTP-date. The delay is that instant minus
                  // nowMillis, clamped to 0 if the instant has passed, and null if parsing throws.
                  SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                    .parse(raw)
                    ?.let { date -> (date.time - nowMillis()).coerceAtLeast(0L) }
                } catch (e: Exception) {
                  null
                }
            }
        // A null delay is passed through, so a 429 is always Scheduled even without a usable
        // Retry-After.
        CrashUploadState.Scheduled(retryDelay)
      }

      // Other 4xx: client error.
      status in 400..499 -> CrashUploadState.Idle()

      // 5xx and anything else not covered above.
      else -> CrashUploadState.Failure
    }
  }

  private fun gzip(input: ByteArray): ByteArray {
    val out = ByteArrayOutputStream(input.size / 2)
    // Closing the stream through use finishes deflation and writes the gzip trailer, so
    // toByteArray must come after it or the output is truncated.
    GZIPOutputStream(out).use { it.write(input) }
    return out.toByteArray()
  }
}
