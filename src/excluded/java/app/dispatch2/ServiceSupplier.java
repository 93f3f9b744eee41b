/*
 * Returns a service object without any stored target, picked by a selector fixed at construction.
 * Selectors 0 to 6 map to static accessors, a new v_2 built on the context from b_2.a(null), or
 * the constant ml.b0_2.a. Any other value calls xf3.c.
 */
package app.dispatch2;

import com.ironsource.environment.thread.IronSourceThreadManager;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;

import yads.xf3;

public final class ServiceSupplier implements bm.a_2 {

    public final int selector;

    public ServiceSupplier(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return com.ogury.ad.internal.b1_2.b();
            }
            case 1: {
                return IronSourceThreadManager.n();
            }
            case 2: {
                // Creates a new object on every invoke, unlike the accessor branches around it.
                return new com.moloco.sdk.internal.services.v_2(com.moloco.sdk.internal.android_context.b_2.a(null));
            }
            case 3: {
                return ml.b0_2.a;
            }
            case 4: {
                return HandleInvocationsFromAdViewer.r();
            }
            case 5: {
                return ServiceProvider.n3();
            }
            case 6: {
                return ServiceProvider.x0();
            }
            default: {
                return xf3.c();
            }
        }
    }
}
