/*
 * Single-argument l_2 converter whose kind selects among fifteen static conversions, so one class
 * covers many distinct function objects. Some cases cast the argument to a specific type and
 * others pass it as Object. A wrong argument type therefore fails only in the casting cases.
 */
package ad.callbacks;

import bm.l_2;

import com.inmobi.media.b8_2;
import com.inmobi.media.ck_2;

import yads.ai1;
import yads.ar1;
import yads.c61;
import yads.g20;
import yads.h20;
import yads.j81;
import yads.k71;
import yads.l61;
import yads.mi1;
import yads.n82;
import yads.oj1;
import yads.p82;
import yads.q31;
import yads.qk1;
import yads.v20;
import yads.x51;
import yads.zk1;

public final class ValueConverter implements l_2 {
    public final int kind;

    public ValueConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 to 13 are explicit; 14 and any other value go to zk1.a and need an ai1 argument.
        switch (kind) {
            case 0:

                return ck_2.a((b8_2) arg);
            case 1:

                return ar1.a((String) arg);
            case 2:

                return c61.c(arg);
            case 3:

                // Cases 3 and 12 both take a g20 but call different helpers, so swapping those
                // kinds changes the result.
                return h20.a((g20) arg);
            case 4:

                return j81.j(arg);
            case 5:

                return k71.d(arg);
            case 6:

                return l61.b(arg);
            case 7:

                return mi1.a((String) arg);
            case 8:

                return n82.a((p82) arg);
            case 9:

                return oj1.c(arg);
            case 10:

                return q31.a(arg);
            case 11:

                return qk1.b(arg);
            case 12:

                return v20.a((g20) arg);
            case 13:

                return x51.e(arg);
            default:

                return zk1.a((ai1) arg);
        }
    }
}
