// Stand-in for Moloco SDK Unity bridge show callback (com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback): only what the merged-lambda classes call.
package com.moloco.sdk.internal.unity_bridge;

public class MolocoUnityShowCallback {
    public String hiddenAdUnit;

    public void onAdHidden(String adUnitId) {
        hiddenAdUnit = adUnitId;
    }
}
