// Stand-in for Google UMP internal component (com.google.android.gms.internal.consent_sdk.k_2): only what the merged-lambda classes call.
package com.google.android.gms.internal.consent_sdk;

public class k_2 {
    public Object value;
}
