/*
 * Returns a value computed from one stored object, picked by a selector fixed at construction.
 * Selectors 0 to 13 call static methods of the target's class, except 2, which feeds a
 * one-argument function. Any other value calls zm2.c on a zm2 target. Every branch casts the
 * target, so a target that does not match the selector fails with ClassCastException when invoke
 * runs.
 */
package app.dispatch2;

import com.inmobi.media.jx;
import com.inmobi.media.lo;
import com.inmobi.media.s90;
import com.ironsource.n5_2;
import com.ogury.ad.internal.td_2;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.UnityAdsModule;

import yads.bn2;
import yads.cn2;
import yads.ga1;
import yads.tp0;
import yads.vn2;
import yads.xn2;
import yads.ym2;
import yads.zm2;

public final class ObjectSupplier implements bm.a_2 {

    public final Object target;
    public final int selector;

    public ObjectSupplier(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return td_2.n((td_2) this.target);
            }
            case 1: {
                return n5_2.q((n5_2) this.target);
            }
            case 2: {
                ((bm.l_2) this.target).invoke("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html");
                return ml.b0_2.a;
            }
            case 3: {
                // The target is a module object passed to a static method of ServiceProvider, not
                // an instance of ServiceProvider.
                return ServiceProvider.a1((UnityAdsModule) this.target);
            }
            case 4: {
                return jx.c((jx) this.target);
            }
            case 5: {
                return lo.d((lo) this.target);
            }
            case 6: {
                return s90.a((s90) this.target);
            }
            case 7: {
                return bn2.k((bn2) this.target);
            }
            case 8: {
                return cn2.b((cn2) this.target);
            }
            case 9: {
                return ga1.a((ga1) this.target);
            }
            case 10: {
                return tp0.a0((tp0) this.target);
            }
            case 11: {
                return vn2.j((vn2) this.target);
            }
            case 12: {
                return xn2.b((xn2) this.target);
            }
            case 13: {
                return ym2.a((ym2) this.target);
            }
            default: {
                return zm2.c((zm2) this.target);
            }
        }
    }
}
