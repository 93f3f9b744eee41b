/*
 * Composable lambda that renders the native ad's video through VideoPlayerComposables.videoPlayer.
 * On each non-skipped call it reads the PlayableAd from the ad state. It then builds playback
 * callbacks from one listener, a mute toggle with volume-off and volume-up drawables, and an icon
 * slot that wraps NativeAdComposables.defaultIcon. It passes these along with the stored modifier
 * and WebViewClientFactory. When the flags and composer.g() allow it, composer.x() runs instead
 * and nothing is built.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.internal.publisher.nativead.NativeAdController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewClientFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.PlayableAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.PlaybackCallbacks;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.PlaybackControlDefaults;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.SlotContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VideoPlayerComposables;

import j0.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import z0.v_2;

public final class VideoPlayerContent implements Function2 {
    /**
     * The playableAd is read from here on every render, not captured at construction.
     */
    public final NativeAdState adState;
    /**
     * One listener that serves as all three arguments of PlaybackCallbacks.
     */
    public final NativeAdController.Playback.Listener callbacks;
    public final u0.h_2 modifier;
    /**
     * Passed unchanged to videoPlayer.
     */
    public final WebViewClientFactory renderState;

    public VideoPlayerContent(
        final NativeAdState adState, final NativeAdController.Playback.Listener callbacks, final u0.h_2 modifier, final WebViewClientFactory renderState) {
        this.adState = adState;
        this.callbacks = callbacks;
        this.modifier = modifier;
        this.renderState = renderState;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final j0.h_2 composer = (j0.h_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.g()) {
            c0_2.b traceMarker = c0_2.a_5;
            final PlayableAd playableAd = adState.playableAd;
            final long backgroundColor = v_2.b;
            final NativeAdController.Playback.Listener listener = callbacks;
            // The same listener object fills every callback position, so it receives each kind of
            // playback event that PlaybackCallbacks forwards.
            final PlaybackCallbacks playbackCallbacks = new PlaybackCallbacks(listener, listener, listener);
            // Each composer.p call here has a matching composer.B call right after the step it
            // encloses.
            composer.p(-1062465295);
            final long tintColor = v_2.d;
            // The mute toggle gets its volume-off and volume-up drawables from q1.b_2.a, tinted
            // with v_2.d and aligned with u0.a_2.a_3.a.
            final q0.a_2 muteButton = VideoPlayerComposables.muteToggleButton(0L, 0L, 0L, u0.a_2.a_3.a, null, tintColor, q1.b_2.a(com.unity3d.player.R.drawable.moloco_twotone_volume_off_24, composer), q1.b_2.a(com.unity3d.player.R.drawable.moloco_twotone_volume_up_24, composer), composer, 559);
            composer.B();
            final q0.a_2 defaultIcon = NativeAdComposables.defaultIcon;
            int controlDefaults = PlaybackControlDefaults.defaultFlags;
            composer.p(718660168);
            // Wraps the shared defaultIcon lambda in SlotContent, which gives videoPlayer its icon
            // slot.
            final q0.a_2 iconContent = q0.d_2.b(composer, 1901828083, new SlotContent(defaultIcon));
            composer.B();
            // Background color is v_2.b. The remaining positions get null, except the callbacks,
            // icon and render state.
            VideoPlayerComposables.videoPlayer(playableAd, modifier, backgroundColor, muteButton, null, null, null, null, playbackCallbacks, null, null, iconContent, renderState, false, composer, 818110848, 9280);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
