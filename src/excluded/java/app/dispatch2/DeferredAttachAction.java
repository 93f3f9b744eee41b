/*
 * Holds a kind code and two operands, and when invoked runs one of three actions chosen by kind: 0
 * and 1 pick the first two branches and any other value takes the last. The kind-1 branch starts
 * handler work on a FrameLayout, either at once or after the layout is attached to a window.
 */
package app.dispatch2;

import android.view.View;
import android.widget.FrameLayout;

import com.moloco.sdk.internal.c_2;
import com.ogury.ad.internal.z3_2;
import com.unity3d.ads.core.data.model.Listeners;
import com.unity3d.ads.core.domain.LegacyShowUseCase;

import d3.o0_2;

import java.util.WeakHashMap;

public final class DeferredAttachAction implements bm.a_2 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DeferredAttachAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        final Object target = this.target;
        final Object arg = this.arg;
        // Kind 0 and the default return their helper's result directly, while kind 1 returns the
        // shared ml.b0_2.a value.
        switch (kind) { case 0: return z3_2.b((com.ogury.ad.internal.g_2) target, (String) arg); case 1:
      final WeakHashMap<View, d3.y0_2> viewMap = o0_2.a;
      final FrameLayout layout = (FrameLayout) target;
      final boolean attachedToWindow = layout.isAttachedToWindow();
      final com.moloco.sdk.internal.d_2 handler = (com.moloco.sdk.internal.d_2) arg;
      // Run now if attached, otherwise wait for the layout to be attached.
      if (attachedToWindow) {
        com.moloco.sdk.internal.d_2.e(handler, layout);
      } else {
        // A listener replaces the immediate call, so the handler work waits until attachment, for
        // example for a layout that has been inflated but not yet added to a window.
        layout.addOnAttachStateChangeListener(new c_2(layout, handler, layout));
      }
      return ml.b0_2.a; default: return LegacyShowUseCase.d((Listeners) target, (String) arg); }
    }
}
