// Stand-in for ironSource banner listener bridge (com.ironsource.c3_2): only what the merged-lambda classes call.
package com.ironsource;

public class c3_2 {
    public static void c(com.unity3d.ironsourceads.banner.BannerAdView view, c3_2 listener) {
        view.listener = listener;
    }
}
