// Stand-in for Google UMP internal provider (com.google.android.gms.internal.consent_sdk.tb_2): only what the merged-lambda classes call.
package com.google.android.gms.internal.consent_sdk;

public interface tb_2 {
    Object zzb();
}
