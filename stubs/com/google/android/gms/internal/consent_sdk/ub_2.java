// Stand-in for Google UMP internal provider (com.google.android.gms.internal.consent_sdk.ub_2): only what the merged-lambda classes call.
package com.google.android.gms.internal.consent_sdk;

public interface ub_2 {
    j_2 zzb();
}
