// Stand-in for Google Mobile Ads' signals callback (com.google.android.gms.ads.query.QueryInfoGenerationCallback): the
// two results BidQueryCallback takes.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public abstract void onFailure(String errorMessage);

    public abstract void onSuccess(QueryInfo queryInfo);
}
