/*
 * A no-argument factory whose product is fixed by the id given at construction. Most ids return a
 * static helper's result directly. Id 2 assembles a bid token service from a client, device
 * details, an IO coroutine scope and a config. Id 3 wraps a transport held in a shared value, and
 * id 4 runs an optional callback and returns Unit.
 */
package app.tasks2

import android.os.Build

import app.dispatch2.ClientConfigFunction
import app.layout.LayoutFunction

import com.inmobi.media.wd_2
import com.ironsource.Mb
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.bidtoken.d0_2
import com.moloco.sdk.internal.services.bidtoken.i_2
import com.moloco.sdk.internal.services.bidtoken.m_2
import com.moloco.sdk.internal.services.bidtoken.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.ogury.ad.async.Schedulers

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import yads.g25
import yads.tp0
import yads.wp5

class ServiceSupplier(val id: Int) : () -> Any {

    override fun invoke(): Any {
        when (id) {
            0 -> return Schedulers.b()
            1 -> return Mb.T0()
            2 -> {
                MolocoLogger.info("ServerBidTokenService", "Creating BidTokenService instance")
                // Both service locator accessors are invoked now, so the client gets the values
                // they return at the moment this supplier runs.
                val client = kk.e_2.a(
                    ClientConfigFunction(
                        1,
                        com.moloco.sdk.service_locator.f_2.a().invoke(),
                        com.moloco.sdk.service_locator.f_2.b().invoke()
                    )
                )
                val tokenProvider = m_2(0)
                // Each Build field falls back to an empty string when null, and the language is
                // read from the default locale once, when the service is created.
                val deviceInfo = i_2(
                    Locale.getDefault().language,
                    Build.MANUFACTURER ?: "",
                    Build.MODEL ?: "",
                    Build.HARDWARE ?: ""
                )
                val bidTokenApi = com.moloco.sdk.internal.services.bidtoken.f_2(client, tokenProvider, deviceInfo)
                // SupervisorJob keeps one failing child coroutine from cancelling the scope and
                // its other children.
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                val config = x_2(LayoutFunction(2), com.moloco.sdk.internal.services.m_2())
                return d0_2(bidTokenApi, scope, config)
            }
            3 -> {
                val transport = com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.b_2.a.value
                    as com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.a_2
                return com.moloco.sdk.internal.services.init.w_2(transport)
            }
            4 -> {
                // When h is null nothing runs, yet Unit is still returned.
                StaticAdActivity.h?.invoke()
                return Unit
            }
            5 -> return wd_2.f()
            6 -> return g25.h()
            7 -> return tp0.h()
            else -> return wp5.a()
        }
    }
}
