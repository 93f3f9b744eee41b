/*
 * A Runnable that carries an id and two untyped arguments and, when run, performs the single call
 * chosen by the id with the arguments cast to what that call needs. Because the arguments are
 * typed Any?, a mismatch between id and arguments only surfaces as a ClassCastException inside
 * run. Ids above 8 all take the last branch, which completes a ConstraintTrackingWorker's result
 * under its lock.
 */
package app.tasks2

import androidx.work.impl.workers.ConstraintTrackingWorker

import com.velvovik.internal.content.screen.f_2
import com.velvovik.mediation.core.a_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.nf0
import com.ironsource.Lf
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ogury.ad.async.Completable
import com.vungle.ads.internal.ConfigManager
import com.vungle.ads.internal.downloader.u_2
import com.ysocorp.ysonetwork.webview.YNWebToAndroid

import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

import yads.n5_2
import yads.tn_2

class DispatchRunnable(
    val id: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (id) {
            0 -> Completable.b(first as Completable, second as () -> Unit)
            // Only the app-open, interstitial and rewarded callback types are told about the
            // failed show; any other MediationAdCallback passes the cast and is then left
            // uncalled.
            1 -> {
                val listener = first as MediationAdCallback
                val error = second as AdError
                if (listener is MediationAppOpenAdCallback)
                    listener.onAdFailedToShow(error)
                else if (listener is MediationInterstitialAdCallback)
                    listener.onAdFailedToShow(error)
                else if (listener is MediationRewardedAdCallback)
                    listener.onAdFailedToShow(error)
            }
            2 -> (first as f_2).q0(second as a_2)
            3 -> Lf.b(first as WeakReference<Any?>, second as (Any) -> Unit)
            4 -> IronSourceThreadManager.p(first as Runnable, second as CountDownLatch)
            5 -> YNWebToAndroid.g(first as YNWebToAndroid, second as String)
            6 -> nf0.a(first as nf0, second as AdMetaInfo)
            7 -> tn_2.a(first as tn_2, second as n5_2)
            8 -> ConfigManager.a(first as u_2, second as Map<String, Any>)
            else -> {
                val worker = first as ConstraintTrackingWorker
                val interalResult = second as ff.c_2<androidx.work.c_2.a_2>
                // Holding worker.d makes reading worker.e and completing worker.f one step, so
                // code that also locks worker.d cannot change the flag between the check and the
                // completion.
                synchronized(worker.d) {
                    // Unmet constraints mean a retry, otherwise the inner result is passed on.
                    if (worker.e) {
                        worker.f.j(androidx.work.c_2.a_2.b_2())
                    } else {
                        worker.f.l(interalResult)
                    }
                }
            }
        }
    }
}
