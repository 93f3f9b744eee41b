/*
 * Kotlin Function0 that defers a call on a captured String: b70.m for kind 0 and j30.a for any
 * other kind.
 */
package ad.callbacks;

import kotlin.jvm.functions.Function0;

import com.inmobi.media.b70;
import com.inmobi.media.j30;

public final class SupplierTask implements Function0 {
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
