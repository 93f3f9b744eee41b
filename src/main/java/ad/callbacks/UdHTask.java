/*
 * Runnable that invokes the static ud_2.H each time it runs.
 */
package ad.callbacks;

import com.inmobi.media.ud_2;

public final class UdHTask implements Runnable {

    @Override
    public final void run() {
        ud_2.H();
    }
}
