/*
 * Supplies a value from one stored object, with the action set by a selector fixed at
 * construction. Selectors 0 to 13 pass the target to a static method, and any other value calls
 * we0.k on a we0 target. Targets differ per case: a supplier for 2, an error object for 3, and
 * either a HandleInvocationsFromAdViewer or an AdObject for branches 4 and 5, which both call into
 * the same class.
 */
package app.dispatch2;

import com.inmobi.media.jx;
import com.inmobi.media.s90;
import com.ironsource.n5_2;
import com.ogury.ad.internal.td_2;
import com.ogury.core.internal.datastore.preferences.core.PreferenceDataStoreFactory;
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import yads.bn2;
import yads.cq0;
import yads.fe2;
import yads.hb_2;
import yads.tp0;
import yads.vn2;
import yads.we0;

public final class ProviderSupplier implements bm.a_2 {

    public final Object target;
    public final int selector;

    public ProviderSupplier(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return td_2.c((td_2) this.target);
            }
            case 1: {
                return n5_2.p((n5_2) this.target);
            }
            case 2: {
                // The target supplier is handed on, not invoked here; whether and when it runs is
                // left to PreferenceDataStoreFactory.a.
                return PreferenceDataStoreFactory.a((bm.a_2) this.target);
            }
            case 3: {
                // The NoSuchMethodError is passed along as data, not thrown.
                return AndroidAdQualityVersionDataSource.d((NoSuchMethodError) this.target);
            }
            case 4: {
                return HandleInvocationsFromAdViewer.x((HandleInvocationsFromAdViewer) this.target);
            }
            case 5: {
                return HandleInvocationsFromAdViewer.S((AdObject) this.target);
            }
            case 6: {
                return jx.b((jx) this.target);
            }
            case 7: {
                return s90.m((s90) this.target);
            }
            case 8: {
                return bn2.g((bn2) this.target);
            }
            case 9: {
                return cq0.e((cq0) this.target);
            }
            case 10: {
                return fe2.a((fe2) this.target);
            }
            case 11: {
                return hb_2.a((hb_2) this.target);
            }
            case 12: {
                return tp0.G((tp0) this.target);
            }
            case 13: {
                return vn2.c((vn2) this.target);
            }
            default: {
                return we0.k((we0) this.target);
            }
        }
    }
}
