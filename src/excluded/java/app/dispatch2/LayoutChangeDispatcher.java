/*
 * Layout-change listener that routes each callback by kind. Kind 0 passes the view and all eight
 * bounds to a helper. Any other value replaces the job stored in the target's e field with a new
 * one built from the new bounds.
 */
package app.dispatch2;

import android.view.View;

import com.ogury.ad.internal.s5_2;

import mm.a2_2;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (kind) { case 0: s5_2.a((s5_2) target, view, i, i2, i3, i4, i5, i6, i7, i8); return; default:
      final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.b0_2 obj = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.b0_2) target;
      // Cancel the previously scheduled job before starting a new one.
      final a2_2 previous = obj.e;
      if (previous != null) {
        previous.c(null);
      }
      // Only the new left, top, right and bottom (i to i4) reach the new job; the old bounds i5 to
      // i8 are not passed.
      obj.e = mm.g_2.c(obj.d, null, null, new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.c0_2(obj, i, i2, i3, i4, null), 3); }
    }
}
