/*
 * Wraps a target and a case number behind the no-argument invoke interface, choosing among
 * fourteen branches. Each branch casts the target to what that case needs and returns one value.
 * Targets vary widely: a list, a Context, a String or another invoke object, depending on the
 * case.
 */
package app.bridge;

import android.content.Context;

import com.inmobi.media.j30;
import com.inmobi.media.vh0;
import com.ironsource.Zb;
import com.moloco.sdk.internal.publisher.u0_2;
import com.ogury.core.internal.y_2;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.UnityAdsModule;

import en.a2_2;

import java.util.ArrayList;

import kotlin.reflect.KType;

import yads.an2;
import yads.bs5;
import yads.gs5;
import yads.xm2;

public final class ValueDispatcher implements bm.a_2 {
    public final int caseIndex;
    public final Object target;

    public ValueDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // Uses the same lookup as case 0 of ResultDispatcher, but the target must be an
                // ArrayList specifically. An empty list throws IndexOutOfBoundsException.
                return ((KType) ((ArrayList<?>) target).get(0)).getClassifier();
            case 1:
                cn.f_2 smooth = (cn.f_2) target;
                // The object is passed together with its own k field, so the helper receives both
                // values from this one target.
                return a2_2.a(smooth, smooth.k);
            case 2:
                return Zb.M((Zb) target);
            case 3:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2 creative = ((u0_2) target).v.a;
                // Returns null when no creative is present rather than calling getCreativeType on
                // null.
                return creative != null ? creative.getCreativeType() : null;
            case 4:
                return HandleInvocationsFromAdViewer.e((HandleInvocationsFromAdViewer) target);
            case 5:
                // Here the target must be a Context, not an instance of the called class.
                return UnityAdsModule.d((Context) target);
            case 6:
                return y_2.a((y_2) target);
            case 7:
                // The target is cast to the same invoke interface this class implements, so
                // another dispatcher can be supplied as the target.
                return com.inmobi.media.d_2.b((bm.a_2) target);
            case 8:
                return j30.h((String) target);
            case 9:
                return vh0.j((vh0) target);
            case 10:
                return an2.j((an2) target);
            case 11:
                return bs5.a((bs5) target);
            case 12:
                return gs5.b((gs5) target);
            default:
                return xm2.b((xm2) target);
        }
    }
}
