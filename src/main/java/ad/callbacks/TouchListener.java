/*
 * Touch listener that forwards the view and event to i60.a and returns its boolean as the consumed
 * flag.
 */
package ad.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.i60;

public final class TouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return i60.a(view, event);
    }
}
