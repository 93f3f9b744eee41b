package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.internal.publisher.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewClientFactory
import j0.c0_2

/**
 * Composable content that renders [VideoPlayerContent] for the given modifier through [adRenderer].
 */
internal class AdContentComposable(
    private val adRenderer: AdRendererConfig,
    private val vastState: VastPlayerState,
    private val callbacks: NativeAdAssets.Video.Callbacks,
    private val adUnit: WebViewClientFactory,
) : Function3<u0.h_2, j0.h_2, Int, Unit> {

    override fun invoke(modifier: u0.h_2, composer: j0.h_2, changed: Int) {
        val kmlChangedArg0 = modifier
        val localChanged = changed
        // 4 marks a changed modifier and 2 an unchanged one. Bits 6 already set in changed are
        // kept.
        val dirty = if ((localChanged and 6) == 0) {
            localChanged or (if (composer.C(kmlChangedArg0)) 4 else 2)
        } else {
            localChanged
        }
        // Skip when the modifier did not change and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.g()) {
            composer.x()
        } else {
            // Reads c0_2.a_5; the value is unused.
            c0_2.a_5
            // Example: changed 16 with an unchanged modifier gives dirty 18, so the pass may skip.
            // With changed 0, dirty is at most 4 and never equals 18.
            val content = q0.d_2.b(composer, 1035844210, VideoPlayerContent(vastState, callbacks, kmlChangedArg0, adUnit))

            adRenderer.render(content, composer, 6)
        }
    }
}
