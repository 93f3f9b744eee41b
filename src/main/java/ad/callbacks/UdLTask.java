/*
 * Runnable that invokes the static ud_2.L each time it runs.
 */
package ad.callbacks;

import com.inmobi.media.ud_2;

public final class UdLTask implements Runnable {

    @Override
    public final void run() {
        ud_2.L();
    }
}
