/*
 * Bundles a selector and four untyped slots into a Runnable, and run() dispatches on the selector
 * to one of four calls, casting the slots per branch. The two constructors fill the fields in
 * different orders, so what each branch reads depends on which constructor built the object. The
 * default branch performs an MRAID expand. It posts a task carrying properties.b to the web view,
 * then builds a command that links the expander's handler with a new callback and passes it to
 * handler.b.
 */
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.adview.v_2;
import com.applovin.impl.hb_2;
import com.velvovik.adapters.exchange.rendering.mraid.methods.m_2;

import java.io.File;

public final class i_2
    implements Runnable
{

    public final int c;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object d;

    /**
     * Always selects branch 1 and stores the activity in d, matching the cast that branch applies
     * to d.
     */
    public i_2(com.applovin.impl.mediation.h_2 mediationHelper, ViewGroup container, androidx.lifecycle.h_2 lifecycleValue, Activity activity)
    {
        c = 1;
        e = mediationHelper;
        f = container;
        g = lifecycleValue;
        d = activity;
    }

    /**
     * Arguments fill e, d, f and g in that order. The second argument is therefore what branches 0
     * and 2 read from d and what the default branch casts to View.
     */
    public i_2(Object first, Object second, Object third, Object fourth, int index)
    {
        c = index;
        e = first;
        d = second;
        f = third;
        g = fourth;
    }

    // Runs the callback selected by c with the stored arguments.
    @Override
    public final void run()
    {
        switch (c)
        {
        case 0:
            MaxFullscreenAdImpl.r((MaxFullscreenAdImpl)e, (Activity)d, (Context)f, (com.applovin.impl.i_2)g);
            return;

        case 1:
            com.applovin.impl.mediation.h_2.e((com.applovin.impl.mediation.h_2)e, (ViewGroup)f, (androidx.lifecycle.h_2)g, (Activity)d);
            return;

        case 2:
            com.applovin.impl.sdk.d_2.b((com.applovin.impl.sdk.d_2)e, (File)d, (com.applovin.impl.sdk.d_2.c_2)f, (com.applovin.impl.sdk.d_2.a_2)g);
            return;

        default:
        {
            View view = (View)d;
            com.velvovik.adapters.exchange.rendering.models.internal.a_2 properties = (com.velvovik.adapters.exchange.rendering.models.internal.a_2)f;
            com.velvovik.adapters.exchange.rendering.mraid.methods.k_2.a_2 listener = (com.velvovik.adapters.exchange.rendering.mraid.methods.k_2.a_2)g;
            com.velvovik.adapters.exchange.rendering.mraid.methods.k_2 expander = (com.velvovik.adapters.exchange.rendering.mraid.methods.k_2)e;
            expander.getClass();
            try
            {
                com.velvovik.adapters.exchange.a_2.b(2, "zu", "mraidExpand");
                // If d holds a View of another class, this cast throws inside the try and the
                // exception is logged rather than propagated.
                com.velvovik.adapters.exchange.rendering.views.webview.i_2 webView = (com.velvovik.adapters.exchange.rendering.views.webview.i_2)view;
                String propertyValue = properties.b;
                webView.getClass();
                webView.post(new v_2(webView, propertyValue));
                com.velvovik.adapters.exchange.rendering.mraid.methods.n_2 handler = expander.f;
                String handlerValue = properties.b;
                hb_2 callback = new hb_2(expander, listener);
                handler.getClass();
                m_2 command = new m_2();
                command.d = handler;
                command.c = callback;
                handler.b.e(handlerValue, command);
            }
            catch (Exception exception)
            {
                c5.c_2.e(exception, new StringBuilder("mraidExpand failed at displayViewInInterstitial: "), "zu");
            }
            return;
        }
        }
    }
}
