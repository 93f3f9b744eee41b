/*
 * Bridges a stored target to Crashlytics registration, Tasks continuation, string lookup and
 * listener callbacks. Only invoke reads kind. The component-factory method c builds the
 * FirebaseCrashlytics instance from container dependencies and logs when that build takes long.
 */
package app.bridge2;

import android.util.Log;

import com.applovin.impl.c4_2;
import com.applovin.impl.r5_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import k4.e0_2;

import sg.bigo.ads.b1.K;

import yads.bk4;
import yads.qj3;
import yads.r13;
import yads.t34;
import yads.xx1;

// Implements several callback interfaces around one target; kind selects the behaviour.
public final class DelegatingTask implements w_2,
        c4_2.a_2,
        nf.d_2,
        sg.bigo.ads.U.h_2,
        e4.n_2.a_2,
        bk4,
        r13,
        Continuation {

    public final Object target;
    public final int kind;

    public DelegatingTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public String a() {
        return qj3.a((qj3) target);
    }

    /**
     * Looks key up through the K target and returns its answer unchanged, which may be null.
     */
    @Override
    public String a(String key) {
        return ((K) target).a(key);
    }

    /**
     * Passes level through unchanged to the r5_2 target.
     */
    @Override
    public void a(int level) {
        ((r5_2) target).a(level);
    }
    
    /**
     * Required dependencies come from container.a, three more from container.h and three
     * registrar-held values from container.g, all passed to FirebaseCrashlytics.init.
     */
    @Override
    public Object c(nf.s_2 container) {
        int registrarConstant = CrashlyticsRegistrar.d;
         CrashlyticsRegistrar crashlyticsRegistrar = (CrashlyticsRegistrar) this.target;
         crashlyticsRegistrar.getClass();
         {
            CrashlyticsWorkers.d.getClass();
         }
         long millis = System.currentTimeMillis();
         FirebaseCrashlytics crashlytics = FirebaseCrashlytics.init(container.a(FirebaseApp.class), container.a(FirebaseInstallationsApi.class), container.h(CrashlyticsNativeComponent.class), container.h(kf.a_2.class), container.h(tg.a_2.class), container.g(crashlyticsRegistrar.a), container.g(crashlyticsRegistrar.b), container.g(crashlyticsRegistrar.c));
         // Elapsed wall-clock time; only values above 16 are logged, so 20 ms is reported and 16
         // ms is not.
         millis = System.currentTimeMillis() - millis;
         if (millis > 16) {
            String msg = b3.b_2.c(millis, "Initializing Crashlytics blocked main for ", " ms");
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
               Log.d("FirebaseCrashlytics", msg, null);
            }
         }
         return crashlytics;
    }

    @Override
    public Object f() {
        // Always throws ah.n_2 built from target as a String.
        throw new ah.n_2((String) target);
    }
    
    /**
     * Kind 4 reports the e0_2 target's error f to a player listener; any other kind passes arg as
     * a t34 to the xx1 target's b.
     */
    @Override
    public void invoke(Object arg) {
        switch (this.kind) {
            case 4:
                b4.z_2.c_2 listener = (b4.z_2.c_2) arg;
                int i = androidx.media3.exoplayer.e_2.l0;
                listener.onPlayerError(((e0_2) target).f);
                break;
            default:
                ((xx1)target).b((t34)arg);
                break;
        }
    }

    /**
     * Combines the stored Task target with the completed task through FirebaseRemoteConfig.e.
     */
    @Override
    public Object then(Task task) {
        return FirebaseRemoteConfig.e((Task) target, task);
    }
}
