/*
 * Defers one of seven two-operand helper calls until invoked and picks the helper by kind: 0
 * through 5 each name a helper, and any other value uses the last one. The stored target and arg
 * are cast in the order each helper expects, and the helper's return value is passed back
 * unchanged.
 */
package app.dispatch2;

import android.content.Context;
import android.view.View;

import com.inmobi.media.ph0;
import com.ogury.ad.internal.o7_2;
import com.ogury.core.internal.network.NetworkRequest;
import com.yandex.mobile.ads.common.AdRequestError;

import org.xmlpull.v1.XmlPullParser;

import yads.ag_2;
import yads.at5;
import yads.hg_2;
import yads.lr0;
import yads.tr5;
import yads.zs5;

public final class DispatchBiFunctionSwitch implements bm.a_2 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchBiFunctionSwitch(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Operand order differs by branch: kind 2 takes the Context from target, and kind 3 takes
        // it from arg, so swapping them for a kind causes ClassCastException.
        switch (kind) { case 0: return o7_2.a((o7_2) this.target, (NetworkRequest) this.arg); case 1: return ph0.d((XmlPullParser) this.target, (ph0) this.arg); case 2: return com.inmobi.media.x_2.a((Context) this.target, (com.inmobi.media.s_2) this.arg); case 3: return ag_2.a((hg_2) this.target, (Context) this.arg); case 4: return at5.a((at5) this.target, (AdRequestError) this.arg); case 5: return lr0.a((View.OnClickListener) this.target, (View) this.arg); default: return zs5.a((zs5) this.target, (tr5) this.arg); }
    }
}
