// Stand-in for Yandex Ads SDK dialog events (yads.DialogEvents): only what the merged-lambda classes call.
package yads;

import android.content.DialogInterface;

public class DialogEvents {
    public static DialogInterface lastDismissed;

    public static void onDialogDismissed(DialogInterface dialog) {
        lastDismissed = dialog;
    }
}
