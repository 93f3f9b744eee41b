/*
 * Zero-argument callback that calls one of three helpers with the stored target and arg, chosen by
 * kind 0, 1 or any other value. Kinds 1 and 2 both involve a Context, which is held in target for
 * kind 1 and in arg for the default.
 */
package app.dispatch2;

import android.content.Context;

import com.ogury.ad.internal.o7_2;
import com.ogury.core.internal.network.NetworkRequest;

import yads.we0;

public final class MultiFunction implements bm.a_2 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public MultiFunction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) { case 0: return o7_2.d((o7_2) target, (NetworkRequest) this.arg); case 1: return com.inmobi.media.r_2.a((Context) target, (com.inmobi.media.l_2) this.arg); default: return we0.a((we0) target, (Context) this.arg); }
    }
}
