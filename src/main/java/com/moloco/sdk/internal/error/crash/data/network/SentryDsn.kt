/*
 * Derives a Sentry envelope endpoint and auth header from a DSN URI. The user-info part becomes
 * the public key, and scheme, host and port form the base. A missing part or a URI syntax error
 * gives null.
 */
package com.moloco.sdk.internal.error.crash.data.network

import java.net.URI

/**
 * Sentry envelope endpoint and auth header parsed from the DSN. An empty or
 * malformed DSN yields no [SentryDsn].
 */
internal class SentryDsn(
  val endpoint: String,
  val authHeader: String,
) {
  object DsnParser {
    fun parseDsn(): SentryDsn? {
      val dsn = "".trim().ifEmpty { return null }
      return try {
        val uri = URI(dsn)
        val publicKey = uri.userInfo?.takeIf { it.isNotBlank() } ?: return null
        val host = uri.host?.takeIf { it.isNotBlank() } ?: return null
        val scheme = uri.scheme?.takeIf { it.isNotBlank() } ?: return null
        // A path such as /a/7/ trims to a/7, which yields project id 7.
        val projectId =
          uri.path
            .trim('/')
            .substringAfterLast('/')
            .takeIf { it.isNotBlank() } ?: return null
        // Port -1 means the URI gave none, so the scheme's default applies.
        val authority = if (uri.port != -1) "$host:${uri.port}" else host
        SentryDsn(
          endpoint = "$scheme://$authority/api/$projectId/envelope/",
          authHeader = "Sentry sentry_key=$publicKey, sentry_version=7",
        )
      } catch (e: Exception) {
        null
      }
    }
  }
}
