/*
 * Zero-argument callback that performs one of six actions on the stored target and arg, chosen by
 * kind 0 to 4 or any other value. Kind 1 detaches a pre-draw listener from a view, and kind 3
 * returns an existing enum descriptor or builds one. The rest forward both objects to helpers and
 * return their results.
 */
package app.dispatch2;

import android.content.Context;
import android.view.View;

import com.inmobi.media.ph0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u1_2;
import com.ogury.ad.internal.o7_2;
import com.ogury.core.internal.network.NetworkRequest;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import en.y1_2;

import org.xmlpull.v1.XmlPullParser;

import yads.we0;

public final class MultiSupplier implements bm.a_2 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public MultiSupplier(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        final Object target = this.target;
        switch (kind) { case 0: return o7_2.e((o7_2) target, (NetworkRequest) this.arg); case 1: final View view = (View) target;
      // A ViewTreeObserver that is no longer alive throws IllegalStateException when a listener is
      // removed, so removal is skipped in that case.
      if (view.getViewTreeObserver().isAlive()) {
        view.getViewTreeObserver().removeOnPreDrawListener((u1_2) this.arg);
      }
      return ml.b0_2.a; case 2: return ServiceProvider.O((UnityAdsModule) target, (ServicesRegistry) this.arg); case 3: final en.g0_2 holder = (en.g0_2) target;
      y1_2 b = holder.b;
      // Build the descriptor from the enum constants when none is cached.
      if (b == null) {
        final Enum[] enums = holder.a;
        // The second argument is the constant count. For an enum with three constants it is 3,
        // followed by three j calls, one per name in declaration order, each with false.
        b = new en.f0_2((String) this.arg, enums.length);
        for (final Enum obj : enums) {
          b.j(obj.name(), false);
        }
      }
      return b; case 4: return ph0.c((XmlPullParser) target, (ph0) this.arg); default: return we0.a((Context) target, (we0) this.arg); }
    }
}
