/*
 * Zero-argument callback that runs one of thirteen single-operand reads or helper calls on the
 * stored target. Kinds 0 to 11 each pick one, and any other value goes to the last. The result is
 * returned unchanged, so callers get whatever that helper or field produced.
 */
package app.dispatch2;

import com.inmobi.media.jq;
import com.inmobi.media.vh0;
import com.inmobi.media.zt;
import com.ogury.ad.internal.td_2;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import yads.bn2;
import yads.ga1;
import yads.rn2;
import yads.t61;
import yads.xn2;
import yads.zh3;

public final class DispatchFunctionSwitch implements bm.a_2 {
    public final int kind;
    public final Object target;

    public DispatchFunctionSwitch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final Object target = this.target;
        // Kinds 1 and 2 read fields of the target instead of calling a helper on it, and kind 10
        // passes null first with the target second.
        switch (kind) { case 0: return td_2.j((td_2) target); case 1: return pm.j_2.b(((com.moloco.sdk.internal.ilrd.provider.d_2) target).e); case 2: return ((com.moloco.sdk.internal.ortb.model.e_2) target).d.d; case 3: return HandleInvocationsFromAdViewer.D((HandleInvocationsFromAdViewer) target); case 4: return jq.a((jq) target); case 5: return vh0.i((vh0) target); case 6: return zt.e((zt) target); case 7: return bn2.l((bn2) target); case 8: return ga1.d((ga1) target); case 9: return rn2.m((rn2) target); case 10: return t61.a(null, (t61) target); case 11: return xn2.l((xn2) target); default: return zh3.a((zh3) target); }
    }
}
