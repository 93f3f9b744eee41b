/*
 * Routes view clicks to one of six handlers. The handler is picked by a case number fixed at
 * construction, and the stored target is cast to the type that case needs. Most cases forward the
 * clicked view to a static helper, while case 1 toggles a volume button inline.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;

import bm.l_2;

import com.velvovik.adapters.exchange.rendering.interstitial.j_2;
import com.velvovik.adapters.exchange.rendering.models.k_2;
import com.inmobi.media.l30;
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton;
import com.unity3d.player.R;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import yads.do2;
import yads.tm2;

public final class ClickDispatcher implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public ClickDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                IntegrationInspectorActivity.j((IntegrationInspectorActivity) target, view);
                break;
            case 1:
                j_2 adView = (j_2) target;
                // Without v there is no controller to reach, so the click is ignored and the
                // button keeps its icon and tag.
                if (adView.v == null) {
                    break;
                }
                ImageView volumeBtn = (ImageView) view;

                // The button's tag records its current state as "on" or "off". Any tag value other
                // than "on" is handled as off. A null tag throws NullPointerException, and a
                // non-String tag throws ClassCastException. For example, with tag "on" the branch
                // calls k(), shows the volume-off icon and sets the tag to "off", so the next
                // click takes the else branch.
                if (((String) volumeBtn.getTag()).equals("on")) {
                    k_2 adController = ((com.velvovik.adapters.exchange.api.rendering.a_2) adView.v).c.h;
                    // The controller h may be null. In that case the icon and tag still flip even
                    // though no controller method is called.
                    if (adController != null) {
                        adController.k();
                    }
                    volumeBtn.setImageResource(R.drawable.cas_ex_ic_volume_off);
                    volumeBtn.setTag("off");
                } else {
                    k_2 adController = ((com.velvovik.adapters.exchange.api.rendering.a_2) adView.v).c.h;
                    if (adController != null) {
                        adController.v();
                    }
                    volumeBtn.setImageResource(R.drawable.cas_ex_ic_volume_on);
                    volumeBtn.setTag("on");
                }
                break;
            case 2:
                ComponentButton.a((ComponentButton) target, view);
                break;
            case 3:
                l30.a((l_2) target, view);
                break;
            case 4:
                do2.a((do2) target, view);
                break;
            // Any case number below 0 or above 4 reaches this branch.
            default:
                tm2.a((tm2) target, view);
                break;
        }
    }
}
