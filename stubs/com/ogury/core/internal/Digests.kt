// Stand-in for the Ogury SDK's digest helper (not served): hex SHA-256 of a string's UTF-8 bytes.
package com.ogury.core.internal

import java.security.MessageDigest

fun sha256(value: String): String =
    MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
