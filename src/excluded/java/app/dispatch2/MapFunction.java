/*
 * Applies one of three actions to invoke's argument and the stored target, returning whatever the
 * static method returns. Selector 0 pairs an h0_2 target with an o_2 argument, 1 a Map target with
 * an e40 argument, and every other value a View target with a j70 argument.
 */
package app.dispatch2;

import android.view.View;

import com.inmobi.media.e40;
import com.inmobi.media.j70;
import com.inmobi.media.q40;
import com.inmobi.media.rl0;
import com.ogury.ad.internal.o_2;

import java.util.Map;

public final class MapFunction implements bm.l_2 {

    public final Object target;
    public final int selector;

    public MapFunction(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.selector) {
            default: {
                return rl0.b((View) this.target, (j70) o);
            }
            case 0: {
                return com.ogury.ad.internal.h0_2.a((com.ogury.ad.internal.h0_2) this.target, (o_2) o);
            }
            case 1: {
                return q40.c((Map) this.target, (e40) o);
            }
        }
    }
}
