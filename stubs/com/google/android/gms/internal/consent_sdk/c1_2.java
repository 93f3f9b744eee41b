// Stand-in for Google UMP's internals (renamed), used by ConsentHelper's consent-form factory half: only the members it calls.
package com.google.android.gms.internal.consent_sdk;

public final class c1_2 {
    public static final b1_2 b = new b1_2();
}
