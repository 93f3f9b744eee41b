/*
 * Forwards window visibility changes to pn0.a, together with the t_2 host captured at
 * construction.
 */
package ad.callbacks;

import android.view.ViewTreeObserver;

import com.inmobi.media.pn0;

import om.t_2;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final t_2 host;

    public WindowVisibilityListener(t_2 host) {
        this.host = host;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // visibility is a View constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
        pn0.a(host, visibility);
    }
}
