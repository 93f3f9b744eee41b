/*
 * Produces a value from one stored object, chosen by a selector fixed at construction. Most
 * selectors call a static method on the target's class, and any value from 9 upward or below 0
 * calls zm2.j. Selector 1 instead reads the current value of a holder and extracts a number from
 * it.
 */
package app.dispatch2;

import com.inmobi.media.s90;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c_2;
import com.ogury.ad.internal.td_2;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import j0.o1_2;

import yads.cq0;
import yads.ft5;
import yads.nh;
import yads.vn2;
import yads.we0;
import yads.zm2;

public final class ValueSupplier implements bm.a_2 {

    public final Object target;
    public final int selector;

    public ValueSupplier(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return td_2.e((td_2) this.target);
            }
            case 1: {
                // The holder is read on each invoke, so the result follows its latest value. If
                // that value is a c_2.a_2.b_2, its field a is returned; any other subtype, or
                // null, yields 0. For example, a b_2 whose a is 3 gives 3, while any other state
                // gives 0.
                final c_2.a_2 state = (c_2.a_2) ((o1_2) this.target).getValue();
                c_2.a_2.b_2 current;
                if (state instanceof c_2.a_2.b_2) {
                    current = (c_2.a_2.b_2) state;
                }
                else {
                    current = null;
                }
                return current != null ? current.a : 0;
            }
            case 2: {
                return HandleInvocationsFromAdViewer.Q((AdObject) this.target);
            }
            case 3: {
                return s90.c((s90) this.target);
            }
            case 4: {
                return cq0.a((cq0) this.target);
            }
            case 5: {
                return ft5.a((ft5) this.target);
            }
            case 6: {
                return nh.a((nh) this.target);
            }
            case 7: {
                return vn2.m((vn2) this.target);
            }
            case 8: {
                return we0.d((we0) this.target);
            }
            default: {
                return zm2.j((zm2) this.target);
            }
        }
    }
}
