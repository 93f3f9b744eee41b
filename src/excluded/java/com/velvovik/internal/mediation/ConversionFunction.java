/*
 * Maps a value through one of eight conversions picked by a fixed index. Index 0 formats a byte as
 * hex. Indexes 1 to 6, and any other value, hand the value to a static method of another class.
 */
package com.velvovik.internal.mediation;

import com.inmobi.media.b8_2;
import com.inmobi.media.s9;

import java.util.Arrays;

import yads.c61;
import yads.l61;
import yads.o51;
import yads.oj1;
import yads.qk1;
import yads.x51;

public final class ConversionFunction implements bm.l_2 {

    /**
     * Chosen once at construction. Any value outside 0 to 6 falls through to the default
     * conversion.
     */
    public final int index;

    public ConversionFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 0:
                // Wraps the Byte in a one-element array for the varargs call. %02x pads to two
                // lowercase digits, so 10 becomes "0a".
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) value}, 1));

            case 1:
                return s9.a((b8_2) value);

            case 2:
                return c61.d(value);

            case 3:
                return l61.c(value);

            case 4:
                return o51.a(value);

            case 5:
                return oj1.d(value);
            case 6:
                return qk1.c(value);

            default:
                return x51.f(value);
        }
    }
}
