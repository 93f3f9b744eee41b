/*
 * Maps a single argument through one of ten static converters picked by kind, so one class can
 * stand in for many one-argument l_2 functions.
 */
package ad.callbacks;

import bm.l_2;

import com.inmobi.media.cf_2;

import yads.ac1;
import yads.c61;
import yads.i41;
import yads.j81;
import yads.k71;
import yads.oj1;
import yads.pi1;
import yads.sc1;
import yads.x51;

public final class ConverterFn implements l_2 {
    public final int kind;

    public ConverterFn(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 to 8 each have a case; 9 and any other value, including negatives, reach x51.c.
        switch (kind) {
            case 0:

                // Unboxing a null Integer throws NullPointerException before cf_2.a runs.
                return cf_2.a(((Integer) arg).intValue());
            case 1:

                return ac1.a(arg);
            case 2:

                return c61.a(arg);
            case 3:

                return i41.a(arg);
            case 4:

                return j81.h(arg);
            case 5:

                return k71.b(arg);
            case 6:

                return oj1.a(arg);
            case 7:

                return pi1.b(arg);
            case 8:

                // Only this case and case 0 cast the argument; the others pass it on as Object.
                return sc1.a((String) arg);
            default:

                return x51.c(arg);
        }
    }
}
