/*
 * Runnable that invokes the static ud_2.P each time it runs.
 */
package ad.callbacks;

import com.inmobi.media.ud_2;

public final class UdPTask implements Runnable {

    @Override
    public final void run() {
        ud_2.P();
    }
}
