// Stand-in for the Vungle SDK's bid token callback (com.vungle.ads.BidTokenCallback): the two results
// VungleBidTokenCallback takes.
package com.vungle.ads;

public interface BidTokenCallback {
    void onBidTokenCollected(String bidToken);

    void onBidTokenError(String errorMessage);
}
