/*
 * Supplier keyed only by kind that returns one of nine values, using the last branch for any kind
 * above 7. Most branches call a no-argument helper. Kind 2 builds an enum descriptor from a type
 * name, the w_2 constants and five serial names, each with a null annotation entry, and kind 4
 * constructs a new object on each call.
 */
package app.dispatch2;

import com.inmobi.media.p00;
import com.ironsource.Of;
import com.ogury.ad.internal.o7_2;

import java.lang.annotation.Annotation;

import yads.tf0;
import yads.we3;
import yads.yn2;

public final class DispatchSupplierSwitchAlt implements bm.a_2 {
    public final int kind;

    public DispatchSupplierSwitchAlt(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) { case 0: return o7_2.a(); case 1: return Of.f(); case 2: return en.h0_2.a("com.moloco.sdk.internal.ortb.model.HorizontalAlignment", com.moloco.sdk.internal.ortb.model.w_2.values(), new String[] {"start", "center", "end", "left", "right"}, new Annotation[][] {null, null, null, null, null}); case 3: return (com.moloco.sdk.internal.error.crash.h_2) com.moloco.sdk.service_locator.e_2.i.getValue(); case 4: return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c0_2(); case 5: return p00.b(); case 6: return tf0.b(); case 7: return we3.a(); default: return yn2.f(); }
    }
}
