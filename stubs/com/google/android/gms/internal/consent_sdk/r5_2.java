// Stand-in for Google UMP internal checks (com.google.android.gms.internal.consent_sdk.r5_2): only what the merged-lambda classes call.
package com.google.android.gms.internal.consent_sdk;

public class r5_2 {
    public static Object a(Object value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
