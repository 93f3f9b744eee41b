// Stand-in for Google UMP's internals (renamed), used by ConsentHelper's consent-form factory half: only the members it calls.
package com.google.android.gms.internal.consent_sdk;

public final class r5_2 {
    /** Checks that the argument is not null. */
    public static Object a(Object value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
