/*
 * Supplies a value from one stored object according to a selector fixed at construction. Selectors
 * 0 to 10 each pass the target to a static method of its own class and return the result
 * unchanged. Any other value, including 11 and negatives, calls zs5.b on a zs5 target. No branch
 * checks the target first, so a mismatched target fails with ClassCastException inside invoke.
 */
package app.dispatch2;

import com.inmobi.media.jx;
import com.inmobi.media.r2_2;
import com.inmobi.media.s90;
import com.ironsource.n5_2;
import com.ogury.ad.internal.td_2;
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import yads.fe2;
import yads.vn2;
import yads.xn2;
import yads.zs5;

public final class ReferenceSupplier implements bm.a_2 {

    /**
     * The required type depends on selector: for example, selector 2 needs an
     * AndroidAdQualityVersionDataSource and selector 6 an r2_2.
     */
    public final Object target;
    public final int selector;

    public ReferenceSupplier(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return td_2.o((td_2) this.target);
            }
            case 1: {
                return n5_2.m((n5_2) this.target);
            }
            case 2: {
                return AndroidAdQualityVersionDataSource.c((AndroidAdQualityVersionDataSource) this.target);
            }
            case 3: {
                return HandleInvocationsFromAdViewer.R((HandleInvocationsFromAdViewer) this.target);
            }
            case 4: {
                return com.inmobi.media.a1_2.b((com.inmobi.media.a1_2) this.target);
            }
            case 5: {
                return jx.a((jx) this.target);
            }
            case 6: {
                return r2_2.a((r2_2) this.target);
            }
            case 7: {
                return s90.n((s90) this.target);
            }
            case 8: {
                return fe2.b((fe2) this.target);
            }
            case 9: {
                return vn2.h((vn2) this.target);
            }
            case 10: {
                return xn2.m((xn2) this.target);
            }
            default: {
                return zs5.b((zs5) this.target);
            }
        }
    }
}
