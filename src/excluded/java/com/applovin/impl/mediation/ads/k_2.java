/*
 * Stores a selector, one string and three untyped slots so that a Runnable can later run one of
 * three calls. Branch 1 performs an MRAID expand: it checks the controller's container state,
 * records the handler view's layout params, optionally overwrites properties.a with d, and calls
 * handler.a with the context and callback. Both of its try blocks send exceptions to one shared
 * failure log through the labeled block.
 */
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.impl.hb_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONObject;

public final class k_2
    implements Runnable
{

    public final int c;
    public final Object e;
    public final String d;
    public final Object f;
    public final Object g;

    public k_2(Object first, String text, Object third, Object fourth, int index)
    {
        c = index;
        e = first;
        d = text;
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
            MaxFullscreenAdImpl.m((MaxFullscreenAdImpl)e, d, (String)f, (Activity)g);
            return;

        case 1:
        {
            Context context = (Context)f;
            hb_2 callback = (hb_2)g;
            com.velvovik.adapters.exchange.rendering.mraid.methods.n_2 handler = (com.velvovik.adapters.exchange.rendering.mraid.methods.n_2)e;
            com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2 controller = handler.b;
            Exception failure;
            expand:
            {
                com.velvovik.adapters.exchange.rendering.models.internal.b_2 properties;
                try
                {
                    properties = controller.g;
                    String containerState = properties.c;
                    // TextUtils.isEmpty covers null, so equals is never called on null. Any state
                    // other than these proceeds; null, empty, "loading", "hidden" or "expanded"
                    // log the skip and return without touching the handler.
                    if (TextUtils.isEmpty(containerState) || containerState.equals("loading") || containerState.equals("hidden") || containerState.equals("expanded"))
                    {
                        com.velvovik.adapters.exchange.a_2.b(2, "zw", "handleExpand: Skipping. Wrong container state: " + containerState);
                        return;
                    }
                    controller.l = handler.a.getLayoutParams();
                }
                catch (Exception exception)
                {
                    failure = exception;
                    // Leaves the labeled block, skipping the second try and going straight to the
                    // failure log.
                    break expand;
                }
                String text = d;
                try
                {
                    // A null d keeps the existing properties.a.
                    if (text != null)
                    {
                        properties.a = text;
                    }
                    handler.a(context, callback);
                    return;
                }
                catch (Exception exception)
                {
                    failure = exception;
                }
            }
            // Reached only from a catch, since each successful path returns earlier. The exception
            // is logged with tag zw and not rethrown.
            c5.c_2.e(failure, new StringBuilder("Expand failed: "), "zw");
            return;
        }

        default:
        {
            JSONObject object = (JSONObject)f;
            SdkInitializationListener listener = (SdkInitializationListener)g;
            InMobiSdk.a((Context)e, d, object, listener);
            return;
        }
        }
    }
}
