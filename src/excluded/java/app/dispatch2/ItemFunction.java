/*
 * Applies one of three actions to the argument of invoke together with the stored target. Selector
 * 0 needs a we_2 argument, 1 a dy, and every other value casts the argument to int[] and the
 * target to p_2. A wrong argument type throws ClassCastException.
 */
package app.dispatch2;

import com.inmobi.media.cp;
import com.inmobi.media.dy;
import com.ogury.ad.internal.we_2;

import y6.p_2;

import yads.a12;

public final class ItemFunction implements bm.l_2 {

    public final Object target;
    public final int selector;

    public ItemFunction(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.selector) {
            default: {
                return a12.a((p_2) this.target, (int[]) o);
            }
            case 0: {
                return com.ogury.ad.internal.h0_2.a((com.ogury.ad.internal.h0_2) this.target, (we_2) o);
            }
            case 1: {
                return cp.a((cp) this.target, (dy) o);
            }
        }
    }
}
