package com.moloco.sdk.internal.publisher.nativead.ui

/**
 * Composable lambda instance for the playback control button, backed by [PlaybackControlButtonContent].
 */
@JvmField
internal val playbackControlContent: q0.a_2 = q0.d_2.c(
    1019496058,
    false,
    PlaybackControlButtonContent,
)
