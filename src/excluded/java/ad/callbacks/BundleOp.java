/*
 * Adapts a two-argument p_2 callback to one of two static helpers, chosen by the kind fixed at
 * construction.
 */
package ad.callbacks;

import android.os.Bundle;

import bm.p_2;

import com.inmobi.media.nt;

import yads.n82;
import yads.qw1;

public final class BundleOp implements p_2 {
    public final int kind;

    public BundleOp(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Kind 0 reads the arguments as a Bundle and a String; every other kind, not just 1, takes
        // the qw1 pair.
        switch (kind) {
            case 0:

                return nt.a((Bundle) arg1, (String) arg2);
            default:

                return n82.a((qw1) arg1, (qw1) arg2);
        }
    }
}
