// Stand-in for Google UMP internal executor (com.google.android.gms.internal.consent_sdk.b1_2): only what the merged-lambda classes call.
package com.google.android.gms.internal.consent_sdk;

public class b1_2 {
    public final java.util.concurrent.Executor executor;

    public b1_2(java.util.concurrent.Executor executor) {
        this.executor = executor;
    }
}
