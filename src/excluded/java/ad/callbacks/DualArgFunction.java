/*
 * Two-argument p_2 adapter that passes a captured target plus both arguments to one of two static
 * helpers chosen by kind.
 */
package ad.callbacks;

import bm.p_2;

import com.inmobi.media.ue_2;

import java.util.Map;

import yads.d9_2;
import yads.yd3;
import yads.zm2;

public final class DualArgFunction implements p_2 {
    public final Object target;
    public final int kind;

    public DualArgFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Kind 0 expects a String and a Map; any other kind expects d9_2 and yd3 arguments.
        switch (kind) {
            case 0:
                return ue_2.a((ue_2) target, (String) arg1, (Map) arg2);
            default:
                return zm2.a((zm2) target, (d9_2) arg1, (yd3) arg2);
        }
    }
}
