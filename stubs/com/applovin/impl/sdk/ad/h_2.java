// Stand-in for AppLovin SDK task (com.applovin.impl.sdk.ad.h_2): only what the merged-lambda classes call.
package com.applovin.impl.sdk.ad;

public class h_2 {
    public final wc.q_2 value;
    public final int kind;

    public h_2(wc.q_2 value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
