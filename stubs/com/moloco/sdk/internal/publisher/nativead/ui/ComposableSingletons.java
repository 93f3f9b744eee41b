// Stand-in for the Moloco SDK's compiled composables
// (com.moloco.sdk.internal.publisher.nativead.ui.ComposableSingletons): only what NativeAdComposables uses; the native
// ad's UI is missing, so the default icon draws nothing.
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(0, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> Unit.INSTANCE);
}
