// Stand-in for Yandex Ads SDK record ordering (yads.RecordEntryOrdering): only what the merged-lambda classes call.
package yads;

public class RecordEntryOrdering {
    /** The stand-in's records hold nothing to order by, so all compare equal. */
    public static int compareRecords(RecordEntry first, RecordEntry second) {
        return 0;
    }
}
