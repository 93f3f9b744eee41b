/*
 * Wraps a target and a case number behind the no-argument invoke interface and chooses among
 * thirteen branches. Each branch casts the target and returns the result of one method call. Case
 * numbers outside 0 to 11 fall to the default branch.
 */
package app.callbacks;

import com.inmobi.media.jx;
import com.inmobi.media.s90;
import com.ironsource.n5_2;
import com.ogury.ad.OguryBidTokenProvider;
import com.ogury.ad.internal.nc_2;
import com.ogury.ad.internal.td_2;
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;

import yads.bn2;
import yads.cq0;
import yads.rn2;
import yads.vn2;
import yads.we0;
import yads.xn2;
import yads.zs5;

public final class SupplierDispatcher implements bm.a_2 {
    public final int caseIndex;
    public final Object target;

    public SupplierDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // The target's required type comes from the called method's parameter, nc_2, not
                // from the class whose static method is called.
                return OguryBidTokenProvider.c((nc_2) target);
            case 1:
                return td_2.d((td_2) target);
            case 2:
                return n5_2.r((n5_2) target);
            case 3:
                // Case 3 expects the stored target to be a ClassNotFoundException. Whatever
                // constructs this dispatcher with case 3 must pass that exception object.
                return AndroidAdQualityVersionDataSource.b((ClassNotFoundException) target);
            case 4:
                return jx.h((jx) target);
            case 5:
                return s90.l((s90) target);
            case 6:
                return bn2.c((bn2) target);
            case 7:
                return cq0.h((cq0) target);
            case 8:
                return rn2.i((rn2) target);
            case 9:
                return vn2.l((vn2) target);
            case 10:
                return we0.s((we0) target);
            case 11:
                return xn2.k((xn2) target);
            default:
                return zs5.c((zs5) target);
        }
    }
}
