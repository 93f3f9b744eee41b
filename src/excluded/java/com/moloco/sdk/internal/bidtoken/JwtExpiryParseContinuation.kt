/*
 * Pulls the exp claim from a token shaped prefix:header.payload.signature by splitting on colon
 * and dot, Base64-decoding the payload and reading it as JSON.
 */
package com.moloco.sdk.internal.bidtoken

import android.util.Base64
import com.moloco.sdk.internal.ErrorInfo
import com.moloco.sdk.internal.Result
import org.json.JSONObject

/**
 * Parses the `exp` claim of a version-prefixed JWT (`<prefix>:<header>.<payload>.<signature>`).
 */
internal fun parseJwtExpiry(token: String): Result<JwtExpiry> {
    return try {
        val jwtWithPrefix = token.split(":")
        // Index 1 is the text between the first and second colon; a token with no colon throws
        // here and ends up as the Failure below.
        val jwt = jwtWithPrefix[1]
        val parts = jwt.split(".")
        // parts are split jwt in three pieces
        val decodedBytes = Base64.decode(parts[1], Base64.DEFAULT)
        val decodedString = String(decodedBytes)
        val jsonObject = JSONObject(decodedString)
        val expString = jsonObject.getLong("exp")
        Result.Success(JwtExpiry(expString))
    } catch (e: Exception) {
        Result.Failure(ErrorInfo(message = e.toString(), code = -1))
    }
}
