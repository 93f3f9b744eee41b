// Stand-in for Google UMP internal component (com.google.android.gms.internal.consent_sdk.t6_2): only what the merged-lambda classes call.
package com.google.android.gms.internal.consent_sdk;

public class t6_2 {
    public Object value;
}
