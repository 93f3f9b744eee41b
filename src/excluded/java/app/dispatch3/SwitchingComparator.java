/*
 * Chooses one of three orderings by kind: RankedItem's own comparison, the largest Score in each
 * of two lists, or ascending sortKey of KeyedEntries entries.
 */
package app.dispatch3;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import media.KeyedEntries;

import selection.Scoring;

import yads.RankedItem;

public final class SwitchingComparator implements Comparator {
    // selects the ordering used by compare()
    public final int kind;

    public SwitchingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return RankedItem.compareItems((RankedItem) obj, (RankedItem) obj2);
            case 1:
                // Collections.max throws NoSuchElementException on an empty list. For lists whose
                // largest scores are a and b, the result is a.compareTo(b).
                return ((Scoring.Score) Collections.max((List) obj)).compareTo((Scoring.Score) Collections.max((List) obj2));
            default:
                // For example, keys 3 and 7 give -4, which puts the entry with key 3 first.
                return ((KeyedEntries.Entry) obj).sortKey - ((KeyedEntries.Entry) obj2).sortKey;
        }
    }
}
