package ad.callbacks;

import bm.a_2;

import com.inmobi.media.b70;
import com.inmobi.media.j30;

/**
 * Deferred call on the stored string: kind 0 goes to b70.m and every other kind goes to j30.a.
 */
public final class SupplierTask implements a_2 {
    public final String value;
    public final int kind;

    public SupplierTask(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return b70.m(value);
            default:
                return j30.a(value);
        }
    }
}
