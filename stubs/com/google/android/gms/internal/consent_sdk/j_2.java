// Stand-in for Google UMP internal consent component (com.google.android.gms.internal.consent_sdk.j_2): only what the merged-lambda classes call.
package com.google.android.gms.internal.consent_sdk;

public class j_2 {
    public final android.app.Application application;
    public final k_2 first;
    public final t6_2 second;
    public final b1_2 executor;

    public j_2(android.app.Application application, k_2 first, t6_2 second, b1_2 executor) {
        this.application = application;
        this.first = first;
        this.second = second;
        this.executor = executor;
    }
}
