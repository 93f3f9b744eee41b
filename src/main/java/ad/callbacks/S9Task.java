/*
 * Runnable that calls the static s9.a, with no arguments, when run.
 */
package ad.callbacks;

import com.inmobi.media.s9;

public final class S9Task implements Runnable {

    @Override
    public final void run() {
        s9.a();
    }
}
