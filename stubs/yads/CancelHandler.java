// Stand-in for Yandex Ads SDK handler (yads.CancelHandler): only what the merged-lambda classes call.
package yads;

public class CancelHandler {
    public static void onCancel() {
    }
}
