/*
 * Zero-argument callback that calls one of two helpers with the stored target and arg. Kind 0
 * picks the first and any other value picks the second, and each helper's result is returned
 * unchanged.
 */
package app.dispatch2;

import com.ogury.ad.internal.je_2;
import com.ogury.ad.internal.v5_2;

import yads.gt5;

public final class DispatchSupplierPair implements bm.a_2 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchSupplierPair(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) { case 0: return je_2.a((je_2) target, (v5_2) arg); default: return gt5.a((gt5) target, (com.yandex.mobile.ads.nativeads.g_2) arg); }
    }
}
