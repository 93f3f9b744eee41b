// Stand-in for Moloco SDK ad (com.moloco.sdk.publisher.MolocoAd): only what the merged-lambda classes call.
package com.moloco.sdk.publisher;

public interface MolocoAd {
    String getAdUnitId();
}
