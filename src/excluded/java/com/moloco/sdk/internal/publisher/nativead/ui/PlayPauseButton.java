/*
 * Three-argument composable lambda that draws one control button. The icon is a pause drawable
 * while isPlaying is true and a play arrow otherwise. The button uses the stored click handler and
 * label.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ControlButton;

import j0.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import z0.v_2;

public final class PlayPauseButton implements Function3 {
    public final Function0<Unit> onClick;
    public final String label;

    public  PlayPauseButton(final String label, final Function0 onClick) {
        this.onClick = onClick;
        this.label = label;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3) {
        final boolean isPlaying = ((Boolean) obj).booleanValue();
        final j0.h_2 composer = (j0.h_2) obj2;
        // These flags decide both whether the playing state gets checked and whether drawing can
        // be skipped.
        int changed = ((Number) obj3).intValue();
        // Record whether the playing state changed before the skip check.
        if ((changed & 6) == 0) {
            changed |= composer.a(isPlaying) ? 4 : 2;
        }
        // Drawing is skipped only when the masked flags equal 18. For example, incoming 16 with
        // composer.a returning false becomes 18, and then g() decides. Incoming 0 with composer.a
        // returning false becomes 2, which always renders.
        if ((changed & 19) != 18 || !composer.g()) {
            c0_2.b traceMarker = c0_2.a_5;
            final long tintColor = v_2.d;
            // The drawable is picked again on every render, so the icon follows isPlaying. Tint
            // comes from v_2.d.
            ControlButton.render(q1.b_2.a(isPlaying ? com.unity3d.player.R.drawable.moloco_twotone_pause_24 : com.unity3d.player.R.drawable.moloco_twotone_play_arrow_24, composer), onClick, null, false, this.label, tintColor, 0L, 0L, null, 0L, composer, 196608, 972);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
