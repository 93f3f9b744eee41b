/*
 * Function0 whose result depends on kind. Kind 0 returns VastContextFactory.create(context), and
 * any other value returns we0.b(context). Both use the stored Context.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import android.content.Context;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastContextFactory;

import kotlin.jvm.functions.Function0;

import yads.we0;

public final class ContextSupplier implements Function0 {
    public final int kind;

    public final Context context;

    public ContextSupplier(final Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Only 0 has its own case. Every other kind, including negative values, falls through to
        // the we0.b call.
        switch (kind) {
            case 0:
                return VastContextFactory.create(context);
        }

        return we0.b(context);
    }
}
