// Stand-in for Google UMP internal executors (com.google.android.gms.internal.consent_sdk.c1_2): only what the merged-lambda classes call.
package com.google.android.gms.internal.consent_sdk;

public class c1_2 {
    public static final b1_2 b = new b1_2(Runnable::run);
}
