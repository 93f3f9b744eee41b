/*
 * Bridges one stored target to functional-callback interfaces: apply, f and get forward straight
 * to target, while invoke uses kind to choose which event it delivers to the listener passed in.
 */
package app.bridge2;

import com.applovin.impl.m5_2;

import fb.d1_2;
import fb.f1_2;

import java.util.Objects;

import yads.tp0;

// Implements several callback interfaces around one target; kind selects the behaviour.
public final class DelegatingHandler implements w_2,
        r.a_2,
        vc.m_2.a_2,
        e4.n_2.a_2,
        ll.a_2 {

    public final Object target;
    public final int kind;

    public DelegatingHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Pins kind to 3 so invoke takes the wc.q_2 branch; source is not kept.
     */
    public DelegatingHandler(gb.b_2.a_2 source, wc.q_2 value) {
        kind = 3;
        target = value;
    }

    @Override
    public Object apply(Object value) {
        return com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl.q((com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl) this.target, (m5_2) value);
    }

    @Override
    public Object f() {
        // Always throws ah.n_2 built from target as a String.
        throw new ah.n_2((String) target);
    }

    /**
     * Target must be a tp0; the result of tp0.P is returned as is.
     */
    @Override
    public Object get() {
        return tp0.P((tp0) target);
    }

    /**
     * Kind 2 reports the d1_2 target's loading flag g, kind 3 passes the target to gb.b_2.d, and
     * any other kind reports media metadata taken from the player that owns the target.
     */
    @Override
    public void invoke(Object arg) {
        b4.z_2.c_2 listener;
        switch (this.kind) {
            case 2:
                // Throws NullPointerException on a null arg before any dispatch happens.
                Objects.requireNonNull((f1_2.c_2) arg);
                ((f1_2.c_2)arg).onIsLoadingChanged(((d1_2)target).g);
                break;
            case 3:
                ((gb.b_2)arg).d(((wc.q_2)target));
                int value = ((wc.q_2)target).c;
                break;
            default:
                listener = (b4.z_2.c_2) arg;
                int i = androidx.media3.exoplayer.e_2.l0;
                listener.onMediaMetadataChanged(((androidx.media3.exoplayer.e_2.b_2) target).this$0.O);
                break;
        }
    }
}
