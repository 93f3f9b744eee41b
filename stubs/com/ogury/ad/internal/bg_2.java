// Stand-in for Ogury SDK internal (com.ogury.ad.internal.bg_2): only what the merged-lambda classes call.
package com.ogury.ad.internal;

public class bg_2 {
    public long amount;

    public static void a(bg_2 target, long amount) {
        target.amount = amount;
    }
}
