/*
 * Defers one of five unrelated calls behind a single Runnable. The constructor only stores an
 * integer selector and three untyped slots, and run() casts d, e and f to whatever the chosen
 * branch expects before forwarding them. Nothing is checked when the object is built, so a slot of
 * the wrong type surfaces as a ClassCastException only when run() executes.
 */
package com.applovin.impl.mediation.ads;

import com.inmobi.media.yf0;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.N9;
import com.ironsource.a3_2;
import com.ironsource.f8_2;
import com.ironsource.mediationsdk.AbstractAdapter;

import fb.f0_2;
import fb.o0_2;

import java.util.List;

import org.json.JSONObject;

import vc.e0_2;

public final class d_2
    implements Runnable
{

    /**
     * Selects the branch in run(). The values 0 to 3 each pick a specific call, and every other
     * value, negative ones included, reaches the default branch.
     */
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public d_2(int index, Object first, Object second, Object third)
    {
        c = index;
        d = first;
        e = second;
        f = third;
    }

    // Runs the callback selected by c with the stored arguments.
    @Override
    public final void run()
    {
        Object first = d;
        Object third = f;
        Object second = e;
        switch (c)
        {
        case 0:
            MaxAdViewImpl.l((MaxAdViewImpl)first, (a_2.a_3)second, (com.applovin.impl.i_2)third);
            return;

        case 1:
        {
            N9 secondValue = (N9)second;
            f8_2 thirdValue = (f8_2)third;
            a3_2.c((a3_2)first, secondValue, thirdValue);
            return;
        }

        case 2:
        {
            List list = (List)third;
            com.ironsource.mediationsdk.c_2.c((AbstractAdapter)first, (String)second, list);
            return;
        }

        case 3:
        {
            hb.k_2 holder = (hb.k_2)first;
            // holder.getClass() and outer.getClass() act as null checks, throwing
            // NullPointerException before K is reached.
            holder.getClass();
            int staticValue = e0_2.a;
            f0_2 outer = holder.b.this$0;
            outer.getClass();
            outer.r.K((o0_2)second, (ib.i_2)third);
            return;
        }

        default:
        {
            JSONObject object = (JSONObject)second;
            Error error = (Error)third;
            yf0.b((InMobiUnifiedIdInterface)first, object, error);
            return;
        }
        }
    }
}
