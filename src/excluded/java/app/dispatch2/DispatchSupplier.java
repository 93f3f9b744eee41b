/*
 * Supplier that carries only a kind and, when invoked, returns the result of one of thirteen
 * no-argument calls or constructions, with any kind above 11 taking the last. Kinds 4 and 5 both
 * return the same shared ml.b0_2.a value without calling anything.
 */
package app.dispatch2;

import com.inmobi.media.im_2;
import com.inmobi.media.pn0;
import com.inmobi.media.xg_2;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.moloco.sdk.acm.http.c_2;
import com.ogury.ad.internal.v4_2;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;

import yads.ef_2;

public final class DispatchSupplier implements bm.a_2 {
    public final int kind;

    public DispatchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 2 and 3 create a new object on each invocation, whereas the other calling branches
        // return whatever their helper produces.
        switch (kind) { case 0: return v4_2.a(); case 1: return IronSourceThreadManager.q(); case 2: return kk.e_2.a(new c_2(0)); case 3: return new com.moloco.sdk.internal.services.y_2(com.moloco.sdk.internal.android_context.b_2.a(null)); case 4: return ml.b0_2.a; case 5: return ml.b0_2.a; case 6: return HandleInvocationsFromAdViewer.y(); case 7: return ServiceProvider.e3(); case 8: return ServiceProvider.Z2(); case 9: return im_2.c(); case 10: return pn0.a(); case 11: return xg_2.e(); default: return ef_2.b(); }
    }
}
