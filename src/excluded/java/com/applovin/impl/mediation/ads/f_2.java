/*
 * Wraps one of seven deferred calls in a Runnable whose constructor stores a selector and two
 * untyped slots, and run() casts them per branch. Most branches forward straight to a static or
 * instance method. Branch 4 flushes and releases an AudioTrack, then fires a callback and
 * decrements a counter kept in r_2 under the r_2.d0 lock, whatever happened during the release.
 */
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.media.AudioTrack;

import com.applovin.impl.p2_2;
import com.applovin.impl.v0_2;
import com.applovin.impl.x2_2;
import com.ironsource.D9;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;

import hb.r_2;

import ml.b0_2;

import yads.cm_2;
import yads.zh0;

public final class f_2
    implements Runnable
{

    public final int c;
    public final Object d;
    public final Object e;

    public f_2(int index, Object first, Object second)
    {
        c = index;
        d = first;
        e = second;
    }

    // Runs the callback selected by c with the stored arguments.
    @Override
    public final void run()
    {
        switch (c)
        {
        case 0:
            MaxFullscreenAdImpl.e((MaxFullscreenAdImpl)d, (String)e);
            return;

        case 1:
            v0_2.c((v0_2)d, (Activity)e);
            return;

        case 2:
            x2_2.n((p2_2)d, (String)e);
            return;

        case 3:
            D9.b((InterstitialAd)d, (D9)e);
            return;

        case 4:
        {
            AudioTrack audioTrack = (AudioTrack)d;
            e4.f_2 releaseCallback = (e4.f_2)e;
            // The finally block runs even if flush or release throws, so the callback and the
            // counter are updated on every path.
            try {
                audioTrack.flush();
                audioTrack.release();
            } finally {
                releaseCallback.b();
                // Shuts the shared executor down once the last pending release is done.
                synchronized (r_2.d0)
                {
                    // For example, with f0 at 2 the first release leaves 1 and keeps r_2.e0
                    // running; the second reaches 0, shuts the executor down and nulls the field.
                    if (--r_2.f0 == 0)
                    {
                        r_2.e0.shutdown();
                        r_2.e0 = null;
                    }
                }
            }
            return;
        }

        case 5:
            ((cm_2)d).c((zh0)e);
            return;

        default:
        {
            b0_2 argument = b0_2.a;
            ((mm.l_2)d).C((nm.d_2)e, argument);
            return;
        }
        }
    }
}
