// Stand-in for AppLovin MAX full-screen ad (com.applovin.impl.mediation.ads.MaxFullscreenAdImpl): only what the merged-lambda classes call.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public String lastEvent;

    public static void s(MaxFullscreenAdImpl ad, String event) {
        ad.lastEvent = event;
    }
}
