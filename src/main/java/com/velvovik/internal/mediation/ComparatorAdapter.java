/*
 * Lets the cost-ordering function serve as a Comparator by turning its boxed Number result into
 * the int that compare must return.
 */
package com.velvovik.internal.mediation;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {

    public final ScoreComparator scoreComparator;

    public ComparatorAdapter(ScoreComparator scoreComparator) {
        this.scoreComparator = scoreComparator;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Number) scoreComparator.invoke(o1, o2)).intValue();
    }
}
