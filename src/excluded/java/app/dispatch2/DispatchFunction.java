/*
 * Single-argument callback that binds one stored target and routes each call to a helper picked by
 * kind, 0 to 5, with a default for any other value. Most branches pass target and the argument
 * straight through, but kind 2 returns a new km.b_2 built from a value read through the target.
 */
package app.dispatch2;

import com.ironsource.y8_2;
import com.ogury.ad.internal.od_2;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.services.core.di.UnityAdsModule;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass;

import java.util.ArrayList;

import y6.p_2;

import yads.a12;
import yads.n82;
import yads.w23;

public final class DispatchFunction implements bm.l_2 {
    public final int kind;
    public final Object target;

    /**
     * Parameters come as target and then kind, the reverse of the three-field dispatch classes in
     * this package.
     */
    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // For kind 2 the Long is unboxed, so a null argument throws NullPointerException, but the
        // result comes from target.k.a() and not from the argument.
        switch (kind) { case 0: return com.ogury.ad.internal.h0_2.a((com.ogury.ad.internal.h0_2) target, (od_2) arg); case 1: return com.ironsource.sdk.controller.v_2.d((com.ironsource.sdk.controller.v_2) target, (y8_2) arg); case 2: ((Long) arg).longValue();
      final long time = ((com.moloco.sdk.internal.publisher.u0_2) target).k.a();
      return new km.b_2(time); case 3: return AndroidDiagnosticEventRepository.d((AndroidDiagnosticEventRepository) target, (DiagnosticEventRequestOuterClass.DiagnosticEvent) arg); case 4: return UnityAdsModule.b((DiagnosticEventRepository) target, (Throwable) arg); case 5: return a12.b((p_2) target, (int[]) arg); default: return w23.c((ArrayList) target, (n82) arg); }
    }
}
