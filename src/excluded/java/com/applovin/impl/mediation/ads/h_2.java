/*
 * Holds a selector and two untyped slots so that one of nine deferred calls can run later as a
 * Runnable, with run() casting d and e to the types each branch needs. Branch 7 is the only one
 * with its own logic. It obtains a Handler on the main looper and posts a task built from the
 * Context in e after a delay of about five seconds.
 */
package com.applovin.impl.mediation.ads;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.velvovik.adapters.exchange.rendering.video.g_2;
import com.velvovik.internal.services.b0_2;
import com.ironsource.Da;
import com.ironsource.Ge$b;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.se_2;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.util.Random;

public final class h_2
    implements Runnable
{

    public final int c;
    public final Object d;
    public final Object e;

    public h_2(int index, Object first, Object second)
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
            MaxFullscreenAdImpl.t((MaxFullscreenAdImpl)d, (String)e);
            return;

        case 1:
            b0_2.l((b0_2)d, (Application)e);
            return;

        case 2:
            Da.q((LevelPlayAdInfo)d, (Da)e);
            return;

        case 3:
        {
            se_2 secondValue = (se_2)e;
            Ge$b.c((bm.l_2)d, secondValue);
            return;
        }

        case 4:
            v_2.s_2.f((v_2.s_2)d, (String)e);
            return;

        case 5:
            com.mbridge.msdk.config.dynamic.utils.image.b_2.c((Bitmap)d, (ImageView)e);
            return;

        case 6:
            androidx.media3.ui.d_2.a((g_2)d, (Bitmap)e);
            return;

        // Branch 7 only dereferences d, so a null initializer throws NullPointerException before
        // anything is scheduled.
        case 7:
        {
            ((ProfileInstallerInitializer)d).getClass();
            Handler handler;
            // From API 28 the Handler comes from ProfileInstallerInitializer.b_2.a; older releases
            // construct it directly on the main looper.
            if (Build.VERSION.SDK_INT >= 28)
            {
                handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper());
            } else
            {
                handler = new Handler(Looper.getMainLooper());
            }
            // Math.max(1000, 1) is always 1000, so the jitter is 0 to 999 ms and the delay is 5000
            // to 5999 ms. For example, a draw of 250 posts the task 5250 ms later.
            int extraDelay = (new Random()).nextInt(Math.max(1000, 1));
            handler.postDelayed(new androidx.activity.i_2((Context)e, 11), extraDelay + 5000);
            return;
        }

        default:
            ((u2.g_2.c_2)d).c((Typeface)e);
            return;
        }
    }
}
