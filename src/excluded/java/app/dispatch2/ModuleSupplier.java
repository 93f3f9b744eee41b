/*
 * Supplies a value computed from one stored object, with the action fixed by the selector given at
 * construction. Selectors 0 to 13 map to static methods, except 2, which runs a nested supplier.
 * Any other value calls zm2.b on a zm2 target. The target's expected type varies widely, from a
 * Context to an error object, so pairing the right target with each selector is the caller's duty.
 */
package app.dispatch2;

import android.content.Context;

import com.inmobi.media.e9_2;
import com.inmobi.media.jx;
import com.inmobi.media.n8_2;
import com.inmobi.media.s90;
import com.ironsource.n5_2;
import com.ogury.ad.internal.td_2;
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;

import yads.bn2;
import yads.cn2;
import yads.tp0;
import yads.vn2;
import yads.xn2;
import yads.yn2;
import yads.zm2;

public final class ModuleSupplier implements bm.a_2 {

    public final Object target;
    public final int selector;

    public ModuleSupplier(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return td_2.f((td_2) this.target);
            }
            case 1: {
                return n5_2.o((n5_2) this.target);
            }
            case 2: {
                ((bm.a_2) this.target).invoke();
                return ml.b0_2.a;
            }
            case 3: {
                // Here the target is the NoClassDefFoundError object itself, handed over as data
                // rather than thrown.
                return AndroidAdQualityVersionDataSource.a((NoClassDefFoundError) this.target);
            }
            case 4: {
                return e9_2.b((n8_2) this.target);
            }
            case 5: {
                return jx.e((jx) this.target);
            }
            case 6: {
                // Expects a Context target instead of an instance of the called class.
                return com.inmobi.media.r_2.a((Context) this.target);
            }
            case 7: {
                return s90.b((s90) this.target);
            }
            case 8: {
                return bn2.a((bn2) this.target);
            }
            case 9: {
                return cn2.a((cn2) this.target);
            }
            case 10: {
                return tp0.Z((tp0) this.target);
            }
            case 11: {
                return vn2.k((vn2) this.target);
            }
            case 12: {
                return xn2.a((xn2) this.target);
            }
            case 13: {
                return yn2.b((yn2) this.target);
            }
            default: {
                return zm2.b((zm2) this.target);
            }
        }
    }
}
