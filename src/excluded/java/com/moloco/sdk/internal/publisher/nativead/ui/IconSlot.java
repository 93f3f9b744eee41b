/*
 * Composable lambda taking a composer and change flags. It calls the wrapped content with a
 * modifier from w0_2.a and the flag value 6.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import app.common.w0_2;

import j0.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconSlot implements Function2 {
    public final q0.a_2 content;

    public IconSlot(final q0.a_2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final j0.h_2 composer = (j0.h_2) obj;
        // Skip check: the call skips and only runs composer.x() when the low two bits equal 2 and
        // composer.g() is true. For example, flags 0 always render, and flags 2 skip only if g()
        // returns true.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.g()) {
            c0_2.b traceMarker = c0_2.a_5;
            u0.h_2 modifier = w0_2.a(u0.h_2.a_2.c);
            Integer changedFlags = 6;
            content.invoke(modifier, composer, changedFlags);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
