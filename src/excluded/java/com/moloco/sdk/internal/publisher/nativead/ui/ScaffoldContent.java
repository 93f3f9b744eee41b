/*
 * Composable lambda that passes b0_2.a a slot built from an IconSlot wrapping the stored content.
 * The same skip check as in the other lambdas applies.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import g0.b0_2;

import j0.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    public final q0.a_2 content;

    public ScaffoldContent(final q0.a_2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final j0.h_2 composer = (j0.h_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.g()) {
            c0_2.b traceMarker = c0_2.a_5;
            // Wraps IconSlot through q0.d_2.b, so the stored content is drawn inside that slot.
            b0_2.a(null, null, null, q0.d_2.b(composer, -964093233, new IconSlot(content)), composer, 3072, 7);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
