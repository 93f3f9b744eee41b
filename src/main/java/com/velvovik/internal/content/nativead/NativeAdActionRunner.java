/*
 * Runs one deferred action chosen by an integer code, casting its three untyped objects back when
 * it runs. Code 0 finishes native ad setup: if the ad is still showing, it enables the image view
 * and makes the layout send clicks to the ad. Codes 1 to 3 and the default pass their objects to
 * single library calls.
 */
package com.velvovik.internal.content.nativead;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.inmobi.media.b70;
import com.inmobi.media.r3_2;
import com.ironsource.Fa;
import com.ironsource.L2;
import com.ironsource.R9;
import com.ironsource.ue_2;
import com.unity3d.ironsourceads.InitListener;

import java.util.Map;

public final class NativeAdActionRunner implements Runnable {

    public final int taskType;
    public final Object owner;
    public final Object view;
    public final Object data;

    public NativeAdActionRunner(int taskType, Object owner, Object view, Object data) {
        this.taskType = taskType;
        this.owner = owner;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                NativeLayoutAd content = (NativeLayoutAd) owner;
                // If the ad stopped showing before this ran, the image view stays as it was and no
                // click listener is attached.
                if (content.isShowing()) {
                    ((ImageView) view).setEnabled(true);
                    ((LinearLayout) data).setOnClickListener(content);
                }
                break;
            case 1:
                CrashlyticsCore.i(((CrashlyticsCore) owner), ((Throwable) view), ((Map) data));
                break;
            case 2:
                Fa.c(((Fa) owner), ((L2) view), ((Long) data));
                break;
            case 3:
                ue_2 adInstance = (ue_2) owner;
                ue_2 provider = (ue_2) data;
                // Case 3 takes its objects in a different order: the view field carries the
                // listener and is passed second.
                R9.b(adInstance, ((InitListener) view), provider);
                break;
            default:
                // The default branch takes every code above 3.
                r3_2.a(((r3_2) owner), ((b70) view), ((String) data));
                break;
        }
    }
}
