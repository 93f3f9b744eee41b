// Stand-in for Ogury SDK internal (com.ogury.ad.internal.u5_2): only what the merged-lambda classes call.
package com.ogury.ad.internal;

public class u5_2 {
    public static void a() {
    }
}
