/*
 * Runnable that binds a kind, a target and an argument, and when run performs one of eleven
 * actions chosen by kind 0 to 9 or any other value. Most branches pass both stored objects to a
 * helper. The second constructor stores its operands in swapped fields, and kind 5 casts them back
 * from those same swapped positions.
 */
package app.dispatch2;

import android.app.Activity;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.velvovik.internal.integration.c_2;
import com.google.android.gms.internal.ads.yh3;
import com.inmobi.media.nf0;
import com.ironsource.B2;
import com.ironsource.Ig;
import com.ironsource.Za;
import com.ironsource.lb_2;
import com.ogury.ad.internal.y6_2;
import com.unity3d.mediation.LevelPlayAdError;
import com.vungle.ads.internal.persistence.FilePreferences;

import java.io.File;
import java.util.HashMap;

import yads.eh_2;

public final class DispatchRunnablePair implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnablePair(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Always selects kind 5. The error goes into arg and the description into target, the reverse
     * of the parameter order, which matches how the kind-5 branch reads them.
     */
    public DispatchRunnablePair(lb_2 adError, String description) {
        this.kind = 5;
        this.arg = adError;
        this.target = description;
    }

    @Override
    public final void run() {
        switch (kind) { case 0: y6_2.a((String) this.target, (y6_2) this.arg); return; case 1: com.applovin.impl.sdk.m_2.c((com.applovin.impl.sdk.m_2) this.target, (AppLovinBidTokenCollectionListener) this.arg); return; case 2:
      final c_2 integration = (c_2) this.arg;
      ((com.velvovik.internal.integration.d_2) this.target).a(integration); return; case 3: B2.L((B2) this.target, (Ig) this.arg); return; case 4: Za.i((Za) this.target, (LevelPlayAdError) this.arg); return; case 5: lb_2.h((lb_2) this.arg, (String) this.target); return; case 6: nf0.a((nf0) this.target, (HashMap) this.arg); return; case 7: eh_2.a((eh_2) this.target, (Activity) this.arg); return; case 8:
      final m4.g_2 owner = (m4.g_2) this.target;
      final yh3 payload = (yh3) this.arg;
      // If target is null, getClass() throws NullPointerException here, before the lock or the
      // handler are touched.
      owner.getClass();
      // The empty synchronized block acquires and releases the payload's monitor. This makes the
      // thread wait for any other holder of that lock and see writes made under it before the
      // handler call below.
      synchronized (payload) {

      }
      final androidx.media3.exoplayer.e_2.b_2 handler = owner.b;
      final int ignored = e4.e0_2.a_5;
      handler.this$0.r.l(payload);
      return; case 9:
      final HashMap hashMap = (HashMap) this.arg;
      FilePreferences.a((File) this.target, hashMap); return;
      // Covers kind 10 and every value above it.
      default:
      final int value = ((vc.t_2) this.target).c();
      ((uc.l_2) this.arg).a(value);
    }
    }
}
