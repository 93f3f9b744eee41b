/*
 * One-argument l_2 adapter that combines a captured target with the invoke argument and forwards
 * them to one of eight paths selected by kind. Each case casts the target and the argument to its
 * own types. A kind must therefore be paired with a target of the matching class at construction,
 * or invoke fails with ClassCastException.
 */
package ad.callbacks;

import bm.a_2;
import bm.l_2;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.n3_2;
import com.inmobi.media.r3_2;
import com.inmobi.media.vt;

import ml.b0_2;

import mm.q2_2;
import mm.w1_2;

import yads.bo2;
import yads.dm4;
import yads.m72;
import yads.n8_2;
import yads.ri4;
import yads.ro3;
import yads.ui4;
import yads.vn2;
import yads.xn2;

public final class MultiDispatch implements l_2 {
    public final Object target;
    public final int kind;

    public MultiDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 to 6 map to static helpers; 7 and any unlisted value use the default branch.
        switch (kind) {
            case 0:

                return n3_2.a((r3_2) target, (com.inmobi.media.c1_2) arg);
            case 1:

                return vt.a((vt) target, (InMobiNative) arg);
            case 2:

                return bo2.b((a_2) target, (n8_2) arg);
            case 3:

                return dm4.a((q2_2) target, (Throwable) arg);
            case 4:

                return ri4.a((l_2) target, (ui4) arg);
            case 5:

                return vn2.a((vn2) target, (ro3) arg);
            case 6:

                return xn2.a((xn2) target, (m72) arg);
            default:

                // Instead of calling a static helper, the default branch calls o0 on the target
                // directly and returns the shared b0_2.a value, not anything derived from the
                // argument.
                w1_2 receiver = (w1_2) target;
                Throwable throwable = (Throwable) arg;
                receiver.o0();
                return b0_2.a;
        }
    }
}
