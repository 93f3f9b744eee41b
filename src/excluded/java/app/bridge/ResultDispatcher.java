/*
 * Wraps a target and a case number behind the no-argument invoke interface and chooses among
 * fifteen branches. Each branch casts the target and returns one value. Most branches forward to a
 * single method, while case 1 assembles its inputs from the target's fields before calling j_2.s.
 */
package app.bridge;

import com.inmobi.media.j30;
import com.inmobi.media.rv;
import com.inmobi.media.sv;
import com.inmobi.media.vh0;
import com.ogury.core.internal.q0_2;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import java.util.List;

import kotlin.reflect.KType;

import pm.i1_2;
import pm.j1_2;
import pm.n1_2;
import pm.u0_2;
import pm.z0_2;

import yads.an2;
import yads.bs5;
import yads.gs5;
import yads.jn1;
import yads.rn2;
import yads.tt5;

public final class ResultDispatcher implements bm.a_2 {
    public final int caseIndex;
    public final Object target;

    public ResultDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // Case 0 treats the target as a list and returns the classifier of its first
                // element, cast to KType. An empty list throws IndexOutOfBoundsException, and a
                // first element that is not a KType throws ClassCastException.
                return ((KType) ((List<?>) target).get(0)).getClassifier();
            case 1:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2 virtual =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2) target;
                // Builds a u0_2 from virtual.j, virtual.g.i and a new b_2 made with 3 and null,
                // then returns the result of j_2.s applied to it with virtual.e, the i1_2.a_2.a
                // value and Boolean.FALSE. This follows the same shape as case 3 of
                // ProviderDispatcher, but takes its first two inputs from fields.
                n1_2 canDismiss = virtual.j;
                z0_2 isClosing = virtual.g.i;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.b_2 forceRender =
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.b_2(3, null);
                u0_2 enabled = new u0_2(canDismiss, isClosing, forceRender);
                j1_2 production = i1_2.a_2.a;
                return pm.j_2.s(enabled, virtual.e, production, Boolean.FALSE);
            case 2:
                return FullScreenWebViewDisplay.f((FullScreenWebViewDisplay) target);
            case 3:
                return AndroidDiagnosticEventRepository.b((AndroidDiagnosticEventRepository) target);
            case 4:
                return q0_2.a((q0_2) target);
            case 5:
                // Case 5 is the only branch whose target is a String rather than an instance of
                // the class it calls.
                return j30.e((String) target);
            case 6:
                return rv.b((rv) target);
            case 7:
                return sv.a((sv) target);
            case 8:
                return vh0.e((vh0) target);
            case 9:
                return an2.d((an2) target);
            case 10:
                return bs5.c((bs5) target);
            case 11:
                return gs5.a((gs5) target);
            case 12:
                return jn1.a((jn1) target);
            case 13:
                return rn2.a((rn2) target);
            // Every case number below 0 or above 13 reaches this branch.
            default:
                return tt5.a((tt5) target);
        }
    }
}
