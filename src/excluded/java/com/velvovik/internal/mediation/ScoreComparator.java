package com.velvovik.internal.mediation;

import bm.p_2;

import com.velvovik.internal.content.AdContentLoader;

/** Orders loaders by cost per mille, highest first. */
public final class ScoreComparator implements p_2 {

    @Override
    public final Object invoke(Object o1, Object order) {
        AdContentLoader firstOrder = (AdContentLoader) o1;
        AdContentLoader secondOrder = (AdContentLoader) order;
        // Arguments are swapped so the higher cost per mille sorts first. If either loader is
        // null, the pair compares equal.
        return firstOrder != null && secondOrder != null ? Double.compare(secondOrder.costPerMille, firstOrder.costPerMille) : 0;
    }
}
