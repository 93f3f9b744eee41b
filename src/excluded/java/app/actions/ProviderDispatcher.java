/*
 * Wraps a target and a case number behind the no-argument invoke interface and chooses among
 * sixteen branches. Most branches cast the target, forward it to one method and return that
 * method's result. Case 3 instead combines the adapter's loaded state, its g field and a fresh h_2
 * into a u0_2, then returns the result of j_2.s applied to it. Case 4 runs an optional click
 * callback and returns a fixed value.
 */
package app.actions;

import com.inmobi.media.au;
import com.inmobi.media.mt;
import com.inmobi.media.pn_2;
import com.inmobi.media.s90;
import com.ironsource.B;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.c1_2;
import com.ogury.ad.internal.td_2;
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import ml.b0_2;

import pm.i1_2;
import pm.j1_2;
import pm.j_2;
import pm.m1_2;
import pm.u0_2;

import yads.cq0;
import yads.fh4;
import yads.om_2;
import yads.tg4;
import yads.v84;
import yads.we0;
import yads.xn2;
import yads.zm2;

public final class ProviderDispatcher implements bm.a_2 {
    public final int caseIndex;
    public final Object target;

    public ProviderDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Negative numbers and numbers above 14 all reach the default branch, and each cast fails
        // with ClassCastException if the target has the wrong type.
        switch (caseIndex) {
            case 0:
                return IntegrationInspectorActivity.i((IntegrationInspectorActivity) target);
            case 1:
                return td_2.m((td_2) target);
            case 2:
                return B.q((B) target);
            case 3:
                final i_2 adapter = (i_2) target;
                // The u0_2 is built from isLoaded(), adapter.g and a new h_2 made with 3 and null.
                // It is passed to j_2.s together with adapter.c, the i1_2.a_2.a value and
                // Boolean.FALSE, and whatever j_2.s returns becomes the result of invoke.
                m1_2 canDismiss = adapter.isLoaded();
                h_2 forceRender = new h_2(3, null);
                u0_2 enabled = new u0_2(canDismiss, adapter.g, forceRender);
                j1_2 production = i1_2.a_2.a;
                return j_2.s(enabled, adapter.c, production, Boolean.FALSE);
            case 4:
                // Invoke the click callback if one is set.
                bm.a_2<b0_2> onClick = ((c1_2) target).getOnClick();

                if (onClick != null) {
                    onClick.invoke();
                }

                // b0_2.a is returned whether or not a callback existed, so the caller cannot tell
                // from the result if a click handler ran.
                return b0_2.a;
            case 5:
                return AndroidGoogleAppIdDataSource.a((AndroidGoogleAppIdDataSource) target);
            case 6:
                return mt.a((au) target);
            case 7:
                return pn_2.a((pn_2) target);
            case 8:
                return s90.r((s90) target);
            case 9:
                return cq0.c((cq0) target);
            case 10:
                return fh4.a((fh4) target);
            case 11:
                return om_2.a((om_2) target);
            case 12:
                return tg4.a((v84) target);
            case 13:
                return we0.j((we0) target);
            case 14:
                return xn2.h((xn2) target);
            default:
                return zm2.l((zm2) target);
        }
    }
}
