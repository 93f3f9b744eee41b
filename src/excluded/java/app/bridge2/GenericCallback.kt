/*
 * Adapts one stored target object to several callback interfaces. Each override casts target, and
 * often its argument, to the concrete type that callback serves, and then forwards the call. Only
 * invoke reads kind to pick a route. Every other override ignores kind, so an instance works only
 * through the interface whose cast matches what target holds. Any other use throws
 * ClassCastException.
 */
package app.bridge2

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import b4.f0_2
import app.bridge2.w_2
import com.applovin.impl.m5_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoBidTokenListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import fb.f1_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import yads.n34
import yads.r13
import yads.sf4
import yads.t34
import yads.tn5
import yads.wj3
import yads.xj3
import yads.xx1

class GenericCallback(val target: Any?, val kind: Int) :
    w_2,
    r.a_2,
    ActivityResultCallback<Any?>,
    vc.m_2.a_2,
    t6.c_2.c_3,
    MolocoBidTokenListener,
    e4.n_2.a_2,
    sf4,
    r13 {

    /**
     * Kinds 3 and 6 call a method on the incoming value with target as its argument. Every other
     * kind, not only unlisted ones, goes to xx1.c with target first.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> (value as f1_2.c_2).M(target as fb.m_2)
            6 -> (value as b4.z_2.c_2).onTrackSelectionParametersChanged(target as f0_2)
            else -> xx1.c(
                target as n34,
                value as t34
            )
        }
    }

    override fun a(event: tn5) {
        xj3.a(target as wj3, event)
    }

    /**
     * Builds an empty EnumSet from a generic type held in target. For example, a target type of
     * EnumSet<Color> gives actualTypeArguments[0] = Color.class and so EnumSet.noneOf(Color). A
     * raw type, or a wildcard or type-variable argument, fails one of the two checks and throws
     * ah.n_2.
     */
    override fun f(): Any {
        val type = this.target as Type
        if (type !is ParameterizedType) {
            throw ah.n_2("Invalid EnumSet type: " + type.toString())
        }
        val type2 = type.actualTypeArguments[0]
        if (type2 !is Class<*>) {
            throw ah.n_2("Invalid EnumSet type: " + type.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(type2 as Class<Nothing>)
    }

    override fun onActivityResult(activityResult: Any?) {
        val result = activityResult as ActivityResult
        MolocoLogger.info("VastActivity", "Activity result received: resultCode=${result.resultCode}")
        MolocoLogger.info("VastActivity", "Activity result received: resultData=${result.data}")
        // A null e_4 is reported as an uninitialized lateinit property, so an early result fails
        // the same way direct access to that property would.
        val storeInstaller = (target as VastActivity).e_4
            ?: throw UninitializedPropertyAccessException(
                "lateinit property storeInstallerImpl has not been initialized"
            )
        storeInstaller.a()
    }

    override fun a(configuration: t6.c_2.b_2): t6.c_2 {
        val context = target as Context
        val callback = configuration.c
        val name = configuration.b
        // A null name and an empty name are both rejected before any helper is built.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        return u6.d_2(context, name, callback, true, true)
    }

    override fun onBidTokenResult(bidToken: String, errorType: MolocoAdError.ErrorType?) {
        // A non-null errorType means failure, and the bidToken is not passed on in that case. Only
        // a null errorType forwards the token as success.
        if (errorType != null) {
            (target as SignalCallbacks).onFailure(
                AdError(
                    errorType.errorCode,
                    errorType.description,
                    "com.moloco.sdk"
                )
            )
        } else (target as SignalCallbacks).onSuccess(bidToken)
    }

    override fun apply(t: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.w(
            target as com.applovin.impl.sdk.ad.b_2,
            t as m5_2
        )
    }
}
