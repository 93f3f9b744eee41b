/*
 * Cost-per-mille comparison function, wrapped by ComparatorAdapter for sorting.
 */
package com.velvovik.internal.mediation;

import kotlin.jvm.functions.Function2;

import com.velvovik.internal.content.AdContentLoader;

/** Orders loaders by cost per mille, highest first. */
public final class ScoreComparator implements Function2 {

    @Override
    public final Object invoke(Object o1, Object order) {
        AdContentLoader firstOrder = (AdContentLoader) o1;
        AdContentLoader secondOrder = (AdContentLoader) order;
        // The arguments are swapped in Double.compare, so 1.5 against 3.0 gives 1 and the cheaper
        // loader sorts later. A null on either side counts as equal.
        return firstOrder != null && secondOrder != null ? Double.compare(secondOrder.getCostPerMille(), firstOrder.getCostPerMille()) : 0;
    }
}
