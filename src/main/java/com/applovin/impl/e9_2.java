package com.applovin.impl;

import com.velvovik.internal.bidding.BidRequest;
import com.velvovik.internal.http.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the bid request of a bid unit to its endpoint and hands the answer, or the failure, back to the
 * unit (kind 3; the only kind the SDK posts).
 */
public final class e9_2 implements Runnable, Callback {

    private final Object target;
    private final int kind;

    public e9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) return;
        BidRequest unit = (BidRequest) target;
        try {
            Request.Builder builder = unit.createRequest(unit.endpoint);
            HttpUtils.INSTANCE.setJsonBody(builder, unit.buildRequestBody(), false);
            HttpUtils.INSTANCE.executeAsync(builder, this, unit);
        } catch (Throwable e) {
            unit.onFailure(e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((BidRequest) target).onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((BidRequest) target).onResponse(response);
    }
}
