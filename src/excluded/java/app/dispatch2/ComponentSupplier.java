/*
 * Builds or looks up a component without any stored target: the constructor takes only the integer
 * that picks which factory invoke calls. Eleven selectors map to static accessors, direct
 * constructor calls or the constant ml.b0_2.a. Any other value, 11 or negative included, calls
 * we0.f. Selector 2 is the one heavy case, assembling a new object from many service-locator
 * values each time it runs.
 */
package app.dispatch2;

import com.inmobi.media.xg_2;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.moloco.sdk.service_locator.c_2;
import com.ogury.ad.internal.q4_2;
import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;

import yads.tp0;
import yads.we0;

public final class ComponentSupplier implements bm.a_2 {

    /**
     * The only state, fixed for the object's life, so one instance always yields the same kind of
     * component.
     */
    public final int selector;

    public ComponentSupplier(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return q4_2.b();
            }
            case 1: {
                return IronSourceThreadManager.u();
            }
            case 2: {
                // A fresh object is built on every invoke, but its arguments come from the same
                // service-locator holders, read through getValue in argument order. The casts fix
                // each holder's type, so a holder of another type throws ClassCastException here.
                // The context argument comes from b_2.a called with null.
                return new com.moloco.sdk.internal.error.crash.l_2(com.moloco.sdk.internal.android_context.b_2.a(null),
                        new com.moloco.sdk.internal.error.crash.e_2(com.moloco.sdk.service_locator.e_2.c),
                        (com.moloco.sdk.internal.error.crash.data.a_2) com.moloco.sdk.service_locator.e_2.d.getValue(),
                        (com.moloco.sdk.internal.error.crash.delivery.a_2) com.moloco.sdk.service_locator.e_2.e.getValue(),
                        (com.moloco.sdk.internal.error.crash.delivery.i_2) com.moloco.sdk.service_locator.e_2.f.getValue(),
                        c_2.a(), com.moloco.sdk.service_locator.f_2.a(), com.moloco.sdk.service_locator.f_2.b(),
                        (com.moloco.sdk.internal.services.i_2) com.moloco.sdk.service_locator.f_2.d.getValue(),
                        (com.moloco.sdk.internal.services.r_2) com.moloco.sdk.service_locator.i_2.c.getValue(),
                        (com.moloco.sdk.internal.services.usertracker.c_2) com.moloco.sdk.service_locator.l_2.b.getValue(),
                        (com.moloco.sdk.internal.error.crash.f_2) com.moloco.sdk.service_locator.e_2.g.getValue(),
                        (com.moloco.sdk.internal.error.crash.anr.e_2) com.moloco.sdk.service_locator.e_2.h.getValue());
            }
            case 3: {
                // Returns the shared constant ml.b0_2.a without doing any work.
                return ml.b0_2.a;
            }
            case 4: {
                return AppForegroundDurationObserver.b();
            }
            case 5: {
                return HandleInvocationsFromAdViewer.g();
            }
            case 6: {
                return ServiceProvider.L2();
            }
            case 7: {
                return ServiceProvider.K2();
            }
            case 8: {
                return xg_2.c();
            }
            case 9: {
                // Makes a new bl.i_2 on each call, unlike the accessor branches around it.
                return new bl.i_2();
            }
            case 10: {
                return tp0.i();
            }
            default: {
                return we0.f();
            }
        }
    }
}
