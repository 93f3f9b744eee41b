/*
 * Binds a target to a kind so that a one-argument consumer can forward each value to it. Most
 * kinds pass target and value to a helper. Kind 3 serializes a JSON element through an encoder.
 * The fallback disposes target, which suits a completion handler.
 */
package app.dispatch2

import android.view.View
import com.inmobi.media.b8_2
import com.inmobi.media.j70
import com.inmobi.media.pe0
import com.inmobi.media.q40
import com.inmobi.media.rl0
import com.ironsource.T8
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y1_2
import com.ogury.ad.internal.we_2
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject
import yads.ko1
import yads.m75

class ConsumerWrapper(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when(kind) {
            1 -> T8.c(target as LevelPlayImpressionDataListener, value as ml.l_2)
            // adShowListener is nullable. When it is null, the converted error is dropped
            // silently.
            2 -> {
                val error = value as d_2
                (target as y1_2).adShowListener?.a(e_2.a(error))
                Unit
            }
            // The encoder's own field a supplies the descriptor, so the element is written under
            // the serializer that nl.v_2.K returns for it.
            3 -> {
                val element = value as JsonElement
                val encoder = target as gn.f_2
                encoder.G(nl.v_2.K(encoder.a), element)
                Unit
            }
            4 -> pe0.a(target as pe0, value as b8_2)
            5 -> q40.a(target as JSONObject, value as String)
            6 -> rl0.a(target as View, value as j70)
            0 -> com.ogury.ad.internal.h0_2.b(
                target as com.ogury.ad.internal.h0_2, value as we_2
            )
            7 -> m75.a(target as m75, value as ko1)
            else -> {
                // The throwable, which may be null, is checked for type only. target is disposed
                // whether or not completion failed.
                value as Throwable?
                (target as mm.b1_2).dispose()
                Unit
            }
        }
}
