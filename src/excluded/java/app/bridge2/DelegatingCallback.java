/*
 * Adapts one stored target object to Firebase deferred-component, Tasks continuation,
 * input-content commit and listener-dispatch callbacks, so a single small object can be handed to
 * each of those APIs. Each method casts target to the type that call site needs and forwards to a
 * static or instance method on it. Only apply and invoke read kind; the others assume target
 * already has their type, so a wrong pairing shows up as a ClassCastException.
 */
package app.bridge2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.applovin.impl.m5_2;
import com.applovin.impl.v7_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import d3.o0_2;

import fb.d1_2;
import fb.f1_2;

import k4.e0_2;

import yads.ne4;
import yads.ue4;
import yads.ye4;

// Implements several callback interfaces around one target; kind selects the behaviour.
public final class DelegatingCallback implements w_2,
        r.a_2,
        vc.m_2.a_2,
        e4.n_2.a_2,
        ye4,
        Deferred.DeferredHandler,
        SuccessContinuation {

    /**
     * Untyped so one class can serve many call sites; each method casts it on use.
     */
    public final Object target;
    /**
     * Fixed at construction and read only by apply and invoke to choose a branch.
     */
    public final int kind;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs once the deferred native component becomes available: it logs at DEBUG (level 3) if
     * that tag is enabled, then stores the provided component in the proxy's b field.
     * proxy.getClass() throws NullPointerException if target is null.
     */
    @Override
    public void handle(Provider provider) {
        pf.b_2 proxy = (pf.b_2)this.target;
         proxy.getClass();
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
         }
         CrashlyticsNativeComponent component = (CrashlyticsNativeComponent) provider.get();
         proxy.b.set(component);
         return;
    }

    /**
     * Forwards both target and request to ue4.a and returns its answer unchanged.
     */
    @Override
    public boolean a(ne4 req) {
        return ue4.a(target, req);
    }

    /**
     * Kind 1 and 2 pick their own AppLovin helpers; any other kind, including 0, falls to v7_2.e1.
     * value must be an m5_2.
     */
    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 1:
                return com.applovin.impl.sdk.ad.b_2.q((com.applovin.impl.sdk.ad.b_2) this.target, (m5_2) value);
            case 2:
                return com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl.d((com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl) this.target, (m5_2) value);
            default:
                return v7_2.e1((v7_2) this.target, (m5_2) value);
        }
    }
    
    /**
     * Turns an IME content commit into a clip-based payload for target and returns true when
     * o0_2.l gives back null.
     */
    public boolean commitContent(f3.f_2 inContentInfoCompat, int flags, Bundle opts) {
        f3.f_2.c_2 inputContent;
        d3.c_2 content;
        d3.c_2.c_3 compatBuilder;
        ClipData clipData;
        d3.c_2.b_2 builder;
        int sdkInt = Build.VERSION.SDK_INT;
        // Bit 1 of flags asks for a read-permission grant; it is honoured only on API 25 (0x19)
        // and up. If the permission request throws, nothing is forwarded and false is returned.
        if (sdkInt >= 0x19 && (flags & 1) != 0) {
            try {
                inContentInfoCompat.a.c();
            }
            catch(Exception e) {
                Log.w("InputConnectionCompat", "Can\'t insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) inContentInfoCompat.a.a();
            // Copying keeps putParcelable from changing the caller's Bundle; a null opts becomes
            // an empty one.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        inputContent = inContentInfoCompat.a;
        clipData = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.b()));
        // API 31 (0x1F) and up use one builder type and older versions use the compat one, both
        // with the same clip and value 2, so the later link and extras steps are shared.
        if(sdkInt >= 0x1F) {
            builder = new d3.c_2.a_2(clipData, 2);
        }
        else {
            compatBuilder = new d3.c_2.c_3();
            compatBuilder.a = clipData;
            compatBuilder.b = 2;
            builder = compatBuilder;
        }

        builder.a(inputContent.d());
        builder.setExtras(opts);
        content = builder.build();
        return o0_2.l(((o.k_2) this.target), content) == null;
    }

    @Override
    public Object f() {
        throw new ah.n_2((String) target);
    }
    
    /**
     * Kind 5 calls m on arg with the d1_2 target's f; any other kind treats arg as a track
     * listener and reports the e0_2 target's i.d.
     */
    @Override
    public void invoke(Object arg) {
        switch (kind) {
            case 0x5:
                ((f1_2.c_2)arg).m(((d1_2)target).f);
                break;
            default:
                b4.z_2.c_2 listener = (b4.z_2.c_2) arg;
                int i = androidx.media3.exoplayer.e_2.l0;
                listener.onTracksChanged(((e0_2) target).i.d);
                break;
        }
    }

    /**
     * Passes the Remote Config target and the preceding result, cast to Void, to
     * FirebaseRemoteConfig.h and returns the Task it yields.
     */
    @Override
    public Task then(Object arg) {
        return FirebaseRemoteConfig.h((FirebaseRemoteConfig)target, (java.lang.Void)arg);
    }
}
