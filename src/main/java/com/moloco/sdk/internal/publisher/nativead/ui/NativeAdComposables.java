/*
 * Exposes the shared default icon lambda from ComposableSingletons. VideoPlayerContent wraps it as
 * its icon slot.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import org.jetbrains.annotations.NotNull;

public final class NativeAdComposables {
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambda defaultIcon = ComposableSingletons.iconLambda;
}
