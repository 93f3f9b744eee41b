/*
 * Picks the highest-priced ad that can be shown now by weighing the bidding units against the
 * first available waterfall unit, then prepares the winner for presentation. Returns null when
 * there is no candidate or the prepared ad is not a ReadyAd.
 */
package com.velvovik.internal.content.screen;

import com.velvovik.internal.mediation.MediationRequest;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.mediation.core.BiddableAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ReadyAd;

import java.util.concurrent.Callable;

public final class BestAdCallable implements Callable<ReadyAd> {

    public final MediationRequest adManager;

    public BestAdCallable(MediationRequest adManager) {
        this.adManager = adManager;
    }

    @Override
    public final ReadyAd call() {
        MediationRequest adManager = this.adManager;
        MediationUnit readyBid = null;
        for (MediationUnit unit : adManager.biddingGroup.units) {
            if (unit.isFinished()) {
                continue;
            }
            MediationAd ad = unit.ad;
            // Only unfinished units holding an ad that is not a BiddableAd count. On equal cost
            // per mille, the later unit replaces the earlier one.
            if (ad != null && !(ad instanceof BiddableAd) && (readyBid == null || !(readyBid.request.getCostPerMille() > unit.request.getCostPerMille()))) {
                readyBid = unit;
            }
        }
        // Without a ready bid any waterfall unit wins
        double score = (readyBid != null) ? readyBid.request.getCostPerMille() : -10.0;
        MediationUnit waterfallBid = adManager.placeChain.findAvailableUnit();
        // The comparison is strict: a bid at 2.0 keeps its place against a waterfall unit at 2.0,
        // which wins only at a higher price.
        if (waterfallBid != null && score < waterfallBid.request.getCostPerMille()) {
            readyBid = waterfallBid;
        }
        MediationAd ready = readyBid != null ? readyBid.prepareToPresent() : null;
        if (ready instanceof ReadyAd) {
            return (ReadyAd) ready;
        }
        return null;
    }
}
