/*
 * Supplies one function value whose body is chosen by the integer mode fixed at construction. Most
 * bodies cast the single argument to the type they expect, so a mismatched argument throws
 * ClassCastException. Each call returns either Unit or the result of the delegated call.
 */
package com.moloco.sdk.internal.http

import com.moloco.sdk.xenoss.sdkdevkit.android.core.UserAgentProviderHolder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import io.ktor.client.plugins.UserAgentConfig

import javax.net.ssl.HttpsURLConnection

import kotlinx.serialization.json.JsonBuilder

import yads.a34
import yads.kv0
import yads.sz0
import yads.uy2
import yads.vl1

// Runs one of several small lambda bodies, selected by [mode].
class HttpLambdaDispatcher(
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            (p1 as UserAgentConfig).agent = UserAgentProviderHolder.provider.value.userAgent.value
            Unit
        }

        1 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "rewarded_countdown_timer_custom"
            p1.testTag = "rewarded_countdown_timer_custom"
            Unit
        }

        2 -> a34.a(p1 as JsonBuilder)
        3 -> yads.e_2.a(p1)
        4 -> kv0.a(p1 as String)
        5 -> sz0.b(p1)
        6 -> uy2.a(p1 as JsonBuilder)
        7 -> vl1.a(p1 as String)
        else -> {
            // Any mode outside 0 to 7 only casts the argument, then returns Unit.
            p1 as HttpsURLConnection
            Unit
        }
    }
}
