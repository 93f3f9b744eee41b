/*
 * Packs a target object and a case number into one object that implements the no-argument invoke
 * interface, so many unrelated zero-argument calls can share this class. The constructor stores
 * both values once. invoke switches on the case number, casts the target to the type that case
 * expects, calls that type's method and returns the result.
 */
package app.actions;

import com.inmobi.media.pn_2;
import com.inmobi.media.s90;
import com.moloco.sdk.internal.publisher.j1_2;
import com.moloco.sdk.internal.publisher.k1_2;
import com.ogury.ad.internal.td_2;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.UnityAdsModule;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import ml.b0_2;

import yads.cq0;
import yads.tp0;
import yads.we0;
import yads.yn2;

public final class ActionDispatcher implements bm.a_2 {
    public final int caseIndex;
    public final Object target;

    public ActionDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Every cast is unchecked, so a target of the wrong type for its case throws
        // ClassCastException only when invoke runs. Any number outside 0 to 9, including a
        // negative one, falls to the default branch.
        switch (caseIndex) {
            case 0:
                return IntegrationInspectorActivity.g((IntegrationInspectorActivity) target);
            case 1:
                return td_2.g((td_2) target);
            case 2:
                return ((j1_2) target).c();
            case 3:
                ((k1_2) target).c();
                return b0_2.a;
            case 4:
                return ServiceProvider.O1((UnityAdsModule) target);
            case 5:
                return pn_2.a((pn_2) target, "IncompleteLogFinalizer");
            case 6:
                return s90.s((s90) target);
            case 7:
                return cq0.d((cq0) target);
            case 8:
                return tp0.f((tp0) target);
            case 9:
                return we0.b((we0) target);
            default:
                return yn2.a((yn2) target);
        }
    }
}
