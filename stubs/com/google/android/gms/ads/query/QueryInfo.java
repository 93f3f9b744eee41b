// Stand-in for Google Mobile Ads' bidding signals (com.google.android.gms.ads.query.QueryInfo): only what
// BidQueryCallback uses.
package com.google.android.gms.ads.query;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
