/*
 * Composable body that draws nothing itself: it either reads a shared content lambda or skips its
 * group.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import functions.CoroutineFunction;

import runtime.ComposableSingletons;
import runtime.Composer;

import stdlib.Unit;

public final class SkippableComposableLambda implements CoroutineFunction {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the low two bits of the change flags equal 2 and the composer reports
        // skipping; for example, flags 6 give 6 & 3 = 2.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            ComposableSingletons.Lambda lambda = ComposableSingletons.CONTENT;
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
