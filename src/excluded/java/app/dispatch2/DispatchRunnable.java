/*
 * Runnable that invokes one of thirteen actions on the stored target when run, chosen by kind 0 to
 * 11, with any other value taking the last branch. Each cast demands the target type that kind
 * expects. The default calls a() directly on the target instead of going through a static helper.
 */
package app.dispatch2;

import com.applovin.impl.o2_2;
import com.applovin.impl.q4_2;
import com.applovin.impl.z1_2;
import com.inmobi.media.b70;
import com.inmobi.media.xm0;
import com.ironsource.B2;
import com.ironsource.lg_2;
import com.ogury.ad.internal.s1_2;

import yads.hr1;
import yads.wm2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) { case 0: s1_2.a((s1_2) target); return; case 1: com.applovin.impl.adview.a_2.l((com.applovin.impl.adview.a_2) target); return; case 2: o2_2.c((com.applovin.impl.sdk.l_2) target); return; case 3: q4_2.n((q4_2) target); return; case 4: com.applovin.impl.sdk.m_2.e((com.applovin.impl.sdk.m_2) target); return; case 5: z1_2.D((z1_2) target); return; case 6: B2.S((B2) target); return; case 7: lg_2.e((bm.a_2) target); return; case 8: b70.b((b70) target); return; case 9: xm0.a((xm0) target); return; case 10: hr1.a((hr1) target); return; case 11: wm2.a((wm2) target); return; default: ((o.e1_2) target).a(); return; }
    }
}
