// Stand-in for AppLovin MAX's native ad (com.applovin.mediation.nativeAds.MaxNativeAd): only what NativeAdWrapper uses,
// its builder and the three methods it overrides.
package com.applovin.mediation.nativeAds;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MaxNativeAd {
    public static class Builder {
    }

    public MaxNativeAd(Builder builder) {
    }

    public boolean shouldPrepareViewForInteractionOnMainThread() {
        return false;
    }

    public boolean prepareForInteraction(List<View> clickableViews, ViewGroup container) {
        return false;
    }

    public boolean isContainerClickable() {
        return false;
    }
}
