/*
 * Applies one of three actions to invoke's argument using two stored objects, target and extra.
 * Selector 0 needs an Activity as extra and a dd_2 argument. Selector 1 needs an hb1 extra and a
 * Boolean argument. Every other value needs a yt extra and a View argument.
 */
package app.dispatch2;

import android.app.Activity;
import android.view.View;

import com.ogury.ad.internal.dd_2;
import com.ogury.ad.internal.q8_2;

import yads.bm1;
import yads.hb1;
import yads.ux0;
import yads.xq;
import yads.yt;

public final class PairFunction implements bm.l_2 {

    public final int selector;
    public final Object target;
    public final Object extra;

    /**
     * The selector comes first here, unlike the sibling classes, which take it last.
     */
    public PairFunction(final int selector, final Object target, final Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.selector) {
            default: {
                final yt extraItem = (yt) this.extra;
                final View view = (View) o;
                return xq.b((ux0) this.target, extraItem, view);
            }
            case 0: {
                final Activity activity = (Activity) this.extra;
                final dd_2 result = (dd_2) o;
                return q8_2.a((q8_2) this.target, activity, result);
            }
            case 1: {
                // Unboxing means a null argument throws NullPointerException before bm1.a runs.
                final boolean booleanValue = (Boolean) o;
                return bm1.a((bm1) this.target, (hb1) this.extra, booleanValue);
            }
        }
    }
}
