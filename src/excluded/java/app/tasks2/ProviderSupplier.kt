/*
 * A no-argument function that stores an id and two arguments. When invoked, it casts the arguments
 * to the needed types, forwards them to one static call chosen by the id and returns that call's
 * result. Ids above 6 all go to ni2.a.
 */
package app.tasks2

import android.content.Context

import com.ogury.ad.async.Single
import com.ogury.ad.internal.s7_2
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.Listeners
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.di.ServicesRegistry
import com.unity3d.services.core.di.UnityAdsModule

import kotlin.jvm.internal.c0_2

import yads.bh3
import yads.dj2
import yads.ni2
import yads.yt5

class ProviderSupplier(
    val id: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (id) {
            // Casts to function types are not checked against their parameter types at run time,
            // so a wrong lambda only fails when Single.c calls it.
            0 -> Single.c(first as (Single<out Throwable>) -> Unit, second as Single<Throwable>)
            1 -> s7_2.a(first as s7_2, second as Context)
            // The arguments are passed in reverse order here, the AdObject before the handler.
            2 -> {
                val handler = first as HandleInvocationsFromAdViewer
                HandleInvocationsFromAdViewer.n(second as AdObject, handler)
            }
            3 -> LegacyShowUseCase.b(first as Listeners, second as String)
            4 -> ServiceProvider.K(first as UnityAdsModule, second as ServicesRegistry)
            5 -> UnityAdsModule.c(first as Context, second as String)
            6 -> bh3.a(first as yt5, second as Context)
            else -> ni2.a(first as c0_2, second as dj2)
        }
    }
}
