/*
 * Runs one of two static no-argument actions: selector 0 calls u5_2.a, and any other value calls
 * ud_2.J.
 */
package app.dispatch2;

import com.inmobi.media.ud_2;
import com.ogury.ad.internal.u5_2;

public final class UnitRunnable implements Runnable {

    /**
     * The only state; no target is kept, so each run repeats the same call.
     */
    public final int selector;

    public UnitRunnable(final int selector) {
        this.selector = selector;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            default: {
                ud_2.J();
                return;
            }
            case 0: {
                u5_2.a();
            }
        }
    }
}
