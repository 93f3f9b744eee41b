/*
 * Two-argument callback whose behaviour depends on kind: 0 forwards a Boolean and a Uri, 1
 * forwards a j0.h_2 with a fixed last argument of 1, and any other value forwards a view and a
 * motion event with a gesture detector. The fields target and arg are cast differently in each
 * branch, so they must match the kind given.
 */
package app.dispatch2;

import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import bm.p_2;

import com.ogury.ad.internal.s5_2;

import yads.xq;

public final class DispatchBiFunction implements p_2 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchBiFunction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * This constructor ignores its int parameter and always sets kind to 1, so its instances
     * always take the second branch.
     */
    public DispatchBiFunction(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i_2.b_2 target, u0.h_2 arg, int kind) {
        this.kind = 1;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) { case 0: final boolean booleanValue = (Boolean) arg0;
      final Uri uri = (Uri) arg1;
      return s5_2.a((s5_2) this.target, (com.ogury.ad.internal.b_2) this.arg, booleanValue, uri); case 1: final j0.h_2 h = (j0.h_2) arg0;
      ((Integer) arg1).intValue();
      // This branch returns ml.b0_2.a, not the helper's result.
      com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.v_2.b((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i_2.b_2) this.target, (u0.h_2) this.arg, h, 1); return ml.b0_2.a; default: final View view = (View) arg0;
      final MotionEvent motionEvent = (MotionEvent) arg1;
      return xq.a((p_2) this.target, (GestureDetector) this.arg, view, motionEvent); }
    }
}
