/*
 * Adapts one stored target to ad-SDK, Tasks, local-broadcast and reflective-construction
 * callbacks. Only apply reads kind; every other method casts target straight to the single type it
 * needs. f gives reflective no-argument construction, turning each checked failure into a
 * RuntimeException.
 */
package app.bridge2;

import com.applovin.impl.m5_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ironsource.adapters.yandex.YandexAdapter;
import com.yandex.mobile.ads.common.InitializationListener;

import fb.d1_2;
import fb.f1_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import yads.bk4;
import yads.h03;
import yads.s13;
import yads.t34;
import yads.xx1;
import yads.y52;

// Implements several callback interfaces around one target; kind selects the behaviour.
public final class DelegatingListener implements w_2,
        r.a_2,
        com.velvovik.adapters.exchange.rendering.utils.broadcast.local.a_2.a_3,
        OnSuccessListener,
        InitializationListener,
        vc.m_2.a_2,
        bk4,
        s13 {

    public final Object target;
    public final int kind;

    public DelegatingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public String a() {
        return h03.a((h03) target);
    }

    /**
     * Casts value to t34 and passes it with extra to the xx1 target.
     */
    @Override
    public void a(Object value, y52 extra){
        ((xx1)target).a((t34)value, extra);
    }

    /**
     * Only the browser-close action is handled, by logging onAdClosed at level 2; any other
     * action, or null, is ignored because equals is called on the constant.
     */
    @Override
    public void a(String action) {
        if ("com.velvovik.adapters.dsp.rendering.browser.close".equals(action)) {
            com.velvovik.adapters.exchange.a_2.b(2, "DisplayView", "onAdClosed");
        }
    }
    
    /**
     * Kind 1 uses the ad helper; every other kind uses the native-ad helper b.
     */
    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 1:
                return com.applovin.impl.sdk.ad.b_2.a((com.applovin.impl.sdk.ad.b_2) this.target, (m5_2) value);
            default:
                return com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl.b((com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl) this.target, (m5_2) value);
        }
    }

    /**
     * Target must be a Constructor, and passing null as the argument array means no arguments, so
     * only zero-argument constructors succeed.
     */
    @Override
    public Object f() {
        Constructor constructor = (Constructor)target;
        try {
            return constructor.newInstance(null);
        }
        catch(InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor \'" + fh.a_2.b(constructor) + "\' with no args", e);
        }
        catch(InvocationTargetException e) {
            // Wraps the cause rather than the InvocationTargetException itself, so the trace
            // points at what the constructor threw.
            throw new RuntimeException("Failed to invoke constructor \'" + fh.a_2.b(constructor) + "\' with no args", e.getCause());
        }
        catch(IllegalAccessException e) {
            fh.a_2.a_3 helper = fh.a_2.a;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    @Override
    public void invoke(Object arg) {
        ((f1_2.c_2) arg).E(((d1_2) target).i.d);
    }

    /**
     * Forwards SDK initialization completion to YandexAdapter.a with the adapter target.
     */
    @Override
    public void onInitializationCompleted() {
        YandexAdapter.a((YandexAdapter) target);
    }

    /**
     * Hands the Task's success result to the target's invoke.
     */
    @Override
    public void onSuccess(Object arg) {
        ((com.velvovik.internal.services.a0_2) target).invoke(arg);
    }
}
