/*
 * Zero-argument callback driven by kind 0 to 10 or any other value. For most kinds it forwards the
 * stored target to a helper, but kind 2 builds a new fb.f0_2 from a builder created on the target
 * Context. Each branch result is returned to the caller unchanged.
 */
package app.dispatch2;

import android.content.Context;
import android.os.Looper;

import com.inmobi.media.vh0;
import com.inmobi.media.zt;
import com.ogury.ad.internal.td_2;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.domain.AndroidGetIsAdActivity;
import com.unity3d.services.ads.offerwall.OfferwallEvent;

import fb.o_2;

import yads.bn2;
import yads.g60;
import yads.gy0;
import yads.we0;
import yads.xn2;

public final class DispatchSupplierSwitch implements bm.a_2 {
    public final int kind;
    public final Object target;

    public DispatchSupplierSwitch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final Object target = this.target;
        switch (kind) { case 0: return td_2.b((td_2) target); case 1: return pm.j_2.b(((com.moloco.sdk.internal.ilrd.provider.b_2) target).f); case 2: final o_2.b_2 builder = new o_2.b_2((Context) target);
      final Looper mainLooper = Looper.getMainLooper();
      // Each builder change is preceded by vc.a_2.d(!builder.u), and u becomes true only after the
      // looper is stored, so both checks see u as false for a fresh builder.
      vc.a_2.d(!builder.u);
      // A null main looper would throw NullPointerException here, before being stored in the
      // builder.
      mainLooper.getClass();
      builder.i = mainLooper;
      vc.a_2.d(!builder.u);
      // The builder is marked as used before being handed to the fb.f0_2 constructor.
      builder.u = true;
      return new fb.f0_2(builder); case 3: return WebViewAdPlayer.f((OfferwallEvent) target); case 4: return AndroidGetIsAdActivity.a((AndroidGetIsAdActivity) target); case 5: return vh0.l((vh0) target); case 6: return zt.c((zt) target); case 7: return bn2.b((bn2) target); case 8: return g60.a((g60) target); case 9: return gy0.b((gy0) target); case 10: return we0.a((we0) target); default: return xn2.f((xn2) target); }
    }
}
