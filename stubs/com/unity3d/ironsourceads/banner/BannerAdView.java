// Stand-in for LevelPlay banner view (com.unity3d.ironsourceads.banner.BannerAdView): only what the merged-lambda classes call.
package com.unity3d.ironsourceads.banner;

public class BannerAdView {
    public Object listener;
}
