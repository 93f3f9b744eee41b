/*
 * Adapts one stored delegate to several callback interfaces. Each override casts delegate to the
 * type it needs and forwards the call, so an instance works only for the interface its delegate
 * matches, and any other method fails with a ClassCastException.
 */
package app.tasks

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.galdelia.android.GaldeliaSDK
import com.galdelia.android.store.GaldeliaDatasource
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import yads.tp0
import java.util.concurrent.Executor

class CallbackAdapter(
    @JvmField val delegate: Any?
): cb.b_2.a_2,
   ActivityResultCallback<Any?>,
   GaldeliaDatasource.GaldeliaCallback,
    OnSuccessListener<Any?>,
    `in`.q_2.c_2,
    nf.d_2,
    ll.a_2 {

    override fun execute() = (delegate as bb.c_2).h()

    override fun onActivityResult(p0: Any?) {
        // The result is checked to be an ActivityResult but is not otherwise used; the call only
        // reaches the activity's h.a().
        p0 as ActivityResult
        (delegate as MraidActivity).h.a()
    }

    override fun onEventsLoaded(p0: MutableList<Any>) {
        GaldeliaSDK.a(delegate as GaldeliaSDK?, p0)
    }

    override fun onSuccess(p0: Any?) {
        AndroidAppSetIdDataSource.a(delegate as aj.d_2?, p0)
    }

    override fun a(input: mn.e_2): `in`.q_2 = io.appmetrica.analytics.networkokhttp.impl.c_2.a(
        delegate as io.appmetrica.analytics.networkokhttp.impl.d_2?, input)

    override fun c(p0: nf.s_2): Any {
        // Builds a jg.e_2 from components looked up on p0, with the executor picked by the
        // delegate.
        return jg.e_2(p0.a(Context::class.java), p0.a(FirebaseApp::class.java).getPersistenceKey(),
            p0.d(nf.r_2.a(jg.f_2::class.java)),
            p0.e(pg.e_2::class.java),
            p0.g(delegate as nf.r_2?) as Executor?
        )
    }
    override fun get(): Any? {
        return tp0.w(delegate as tp0?)
    }

}
