/*
 * Zero-argument callback that calls one of three helpers with the stored target and arg, chosen by
 * kind 0, 1 or any other value. The helper result is returned as is, and each cast requires target
 * and arg to match the selected kind.
 */
package app.dispatch2;

import com.inmobi.ads.InMobiBanner;
import com.ogury.ad.internal.o7_2;
import com.ogury.core.internal.network.NetworkRequest;

import yads.at5;
import yads.ys5;

public final class DispatchFunctionPair implements bm.a_2 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchFunctionPair(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) { case 0: return o7_2.b((o7_2) target, (NetworkRequest) this.arg); case 1: return InMobiBanner.a((InMobiBanner) target, (byte[]) this.arg); default: return at5.a((at5) target, (ys5) this.arg); }
    }
}
