/*
 * Produces a value on demand for one stored object, with the kind of work picked by an integer
 * fixed at construction. Most selectors pass the target to a static method of its own class and
 * return what that gives. A few act in place instead, by clearing fields, running a nested
 * supplier or updating a companion, and then return the shared constant ml.b0_2.a. The default
 * branch is written first but still runs only for selectors with no case, that is 19 and above or
 * negative ones. Because the target is cast inside invoke, a mismatch between target type and
 * selector appears only when invoke runs.
 */
package app.dispatch2;

import android.content.Context;

import com.inmobi.media.jx;
import com.inmobi.media.r3_2;
import com.inmobi.media.s90;
import com.ironsource.B;
import com.ironsource.n5_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2;
import com.ogury.ad.internal.td_2;

import yads.bo2;
import yads.cq0;
import yads.fe2;
import yads.tp0;
import yads.vn2;
import yads.we0;
import yads.xn2;
import yads.zm2;
import yads.zs5;

public final class CleanupSupplier implements bm.a_2 {

    public final Object target;
    public final int selector;

    public CleanupSupplier(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final Object target = this.target;
        switch (this.selector) {
            default: {
                ((ok.e_2) (nk.f_2) target).f.getClass();
                final tm.c_2 dispatcher = mm.z0_2.a;
                return tm.b_2.f;
            }
            case 0: {
                return td_2.q((td_2) target);
            }
            case 1: {
                return B.k((B) target);
            }
            case 2: {
                return n5_2.s((n5_2) target);
            }
            case 3: {
                final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f_2 stream = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f_2) target;
                stream.getClass();
                // Clears fields c, d and e by plain assignment, in that order. Later readers of
                // the stream see null in each.
                stream.c = null;
                stream.d = null;
                stream.e = null;
                return ml.b0_2.a;
            }
            case 4: {
                ((bm.a_2) target).invoke();
                return ml.b0_2.a;
            }
            case 5: {
                final c_2 companion = (c_2) target;
                // Passes field k to field l's method a before e is called with the fixed value
                // b_2.a_2.a, so that handoff always comes first.
                companion.l.a(companion.k);
                companion.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b_2.a_2.a);
                return ml.b0_2.a;
            }
            case 6: {
                return com.inmobi.media.a1_2.c((com.inmobi.media.a1_2) target);
            }
            case 7: {
                return jx.f((jx) target);
            }
            case 8: {
                return r3_2.d((r3_2) target);
            }
            case 9: {
                return s90.o((s90) target);
            }
            case 10: {
                return bo2.b((bo2) target);
            }
            case 11: {
                return cq0.f((cq0) target);
            }
            case 12: {
                return fe2.c((fe2) target);
            }
            case 13: {
                return tp0.e((tp0) target);
            }
            case 14: {
                return vn2.e((vn2) target);
            }
            case 15: {
                // Unlike its neighbours, this selector expects a Context target rather than an
                // instance of the called class.
                return we0.c((Context) target);
            }
            case 16: {
                return xn2.d((xn2) target);
            }
            case 17: {
                return zm2.i((zm2) target);
            }
            case 18: {
                return zs5.a((zs5) target);
            }
        }
    }
}
