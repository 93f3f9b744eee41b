/*
 * View.OnTouchListener that hands each touch to one of three static handlers chosen by kind, with
 * the captured target as the first argument.
 */
package ad.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.pe_2;
import com.vungle.ads.internal.o1_2;

public final class TouchDispatcher implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The handler's boolean becomes onTouch's return value, so it decides whether the event
        // counts as consumed. Kind 2 and any unlisted kind use the j_2 handler.
        switch (kind) {
            case 0:
                return pe_2.b((pe_2) target, view, event);
            case 1:
                return o1_2.a((o1_2) target, view, event);
            default:
                return com.vungle.ads.internal.ui.view.j_2.a((com.vungle.ads.internal.ui.view.j_2) target, view, event);
        }
    }
}
