// Stand-in for InMobi banner (com.inmobi.ads.InMobiBanner): only what the merged-lambda classes call.
package com.inmobi.ads;

public class InMobiBanner {
    public kotlin.jvm.functions.Function0<?> pending;

    public static void a(InMobiBanner banner, kotlin.jvm.functions.Function0<?> action) {
        banner.pending = action;
        action.invoke();
    }
}
