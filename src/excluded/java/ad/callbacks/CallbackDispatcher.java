/*
 * Adapts a one-argument l_2 callback to one of four static helpers, joining two objects captured
 * at construction with the argument passed to invoke. The kind picks the helper. The casts run
 * only when invoke is called, so a mismatched first or second object shows up then as a
 * ClassCastException.
 */
package ad.callbacks;

import android.view.View;

import bm.l_2;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.qe0;
import com.inmobi.media.vt;

import yads.bm1;
import yads.hb1;
import yads.mq0;
import yads.pw;
import yads.rq0;
import yads.sw;

public final class CallbackDispatcher implements l_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:

                return vt.a((vt) first, (qe0) second, (InMobiNative) arg);
            case 1:

                // Unboxing here throws NullPointerException for a null argument before bm1.b is
                // reached.
                return bm1.b((bm1) first, (hb1) second, ((Boolean) arg).booleanValue());
            case 2:

                return pw.a((sw) first, (pw) second, (Throwable) arg);
            // Any kind other than 0, 1 or 2 lands here.
            default:

                return rq0.a((rq0) first, (View) second, (mq0) arg);
        }
    }
}
