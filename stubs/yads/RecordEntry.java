// Stand-in for Yandex Ads SDK record (yads.RecordEntry): only what the merged-lambda classes call.
package yads;

public class RecordEntry {
}
