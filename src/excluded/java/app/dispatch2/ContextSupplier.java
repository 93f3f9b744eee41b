/*
 * Returns a value derived from one stored object, chosen by a selector fixed at construction.
 * Selectors 0 to 11 each pass the target to a static method of its class. Selector 12 composes a
 * context from several elements, and any other value opens a named store for a Context target. As
 * with the sibling classes, the target is only cast inside invoke, so pairing target and selector
 * correctly is up to the caller.
 */
package app.dispatch2;

import android.content.Context;

import com.inmobi.media.jx;
import com.inmobi.media.r3_2;
import com.inmobi.media.s90;
import com.ironsource.n5_2;
import com.ogury.ad.internal.td_2;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import mm.s2_2;

import yads.bo2;
import yads.cq0;
import yads.qn2;
import yads.tp0;
import yads.vn2;
import yads.zm2;

public final class ContextSupplier implements bm.a_2 {

    public final Object target;
    public final int selector;

    public ContextSupplier(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            default: {
                // Requires a Context target. The store name is the fixed string shown, so every
                // instance that reaches this branch asks for the same store.
                return l3.a_2.a((Context) this.target, "aqs/sessionDataStore.data");
            }
            case 0: {
                return td_2.t((td_2) this.target);
            }
            case 1: {
                return n5_2.x((n5_2) this.target);
            }
            case 2: {
                return HandleInvocationsFromAdViewer.A((HandleInvocationsFromAdViewer) this.target);
            }
            case 3: {
                return jx.d((jx) this.target);
            }
            case 4: {
                return r3_2.a((r3_2) this.target);
            }
            case 5: {
                return s90.p((s90) this.target);
            }
            case 6: {
                return bo2.a((bo2) this.target);
            }
            case 7: {
                return cq0.g((cq0) this.target);
            }
            case 8: {
                return qn2.a((qn2) this.target);
            }
            case 9: {
                return tp0.l((tp0) this.target);
            }
            case 10: {
                return vn2.n((vn2) this.target);
            }
            case 11: {
                return zm2.k((zm2) this.target);
            }
            case 12: {
                // Builds the result left to right. rl.f_2.a_2.a first combines a fresh s2_2, made
                // with a null argument, with a bl.j_2 wrapping key c. plus then adds the value
                // held in the target's field c, and finally a name element carrying the fixed
                // label. Each call creates its own s2_2, so results of separate calls never share
                // one.
                final s2_2 job = new s2_2(null);
                final mm.f0_2.a_2 key = mm.f0_2.a_2.c;
                return rl.f_2.a_2.a(job, new bl.j_2(key))
                        .plus((mm.e0_2) ((nk.f_2) this.target).c.getValue())
                        .plus(new mm.h0_2("ktor-android-context"));
            }
        }
    }
}
