/*
 * Handles a view click by passing the clicked view and the stored target to one of five static
 * handlers, chosen by a selector fixed at construction. Selector 3 expects a one-argument function
 * as its target. Every value without a case, 4 and above or negative, goes to pw.a.
 */
package app.dispatch2;

import android.view.View;

import com.inmobi.media.l30;
import com.inmobi.media.pw;
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView;
import com.ogury.ad.internal.s1_2;

public final class ViewClickListener implements View.OnClickListener {

    public final Object target;
    public final int selector;

    public ViewClickListener(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default: {
                pw.a((pw) this.target, view);
                return;
            }
            case 0: {
                s1_2.a((s1_2) this.target, view);
                return;
            }
            case 1: {
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c((com.applovin.impl.mediation.debugger.ui.testmode.a_2) this.target,
                        view);
                return;
            }
            case 2: {
                ComponentImageView.a((ComponentImageView) this.target, view);
                return;
            }
            case 3: {
                // No return follows, but this is the last case, so control leaves the switch and
                // onClick ends just as it does in the other branches.
                l30.f((bm.l_2) this.target, view);
            }
        }
    }
}
