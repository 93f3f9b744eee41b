/*
 * Orders RecordEntry objects by delegating to RecordEntryOrdering.compareRecords; comparing
 * anything else throws ClassCastException.
 */
package app.dispatch3;

import java.util.Comparator;

import yads.RecordEntry;
import yads.RecordEntryOrdering;

public final class RecordComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return RecordEntryOrdering.compareRecords((RecordEntry) obj, (RecordEntry) obj2);
    }
}
