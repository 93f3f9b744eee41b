// Stand-in for Google UMP's internals (renamed), used by ConsentHelper's consent-form factory half: only the members it calls.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public class j_2 {
    public final Application a;
    public final k_2 b;
    public final t6_2 c;
    public final b1_2 d;

    public j_2(Application a, k_2 b, t6_2 c, b1_2 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
