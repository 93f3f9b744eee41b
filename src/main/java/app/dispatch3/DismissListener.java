/*
 * Forwards each dialog dismissal, with the dismissed DialogInterface, to
 * DialogEvents.onDialogDismissed; it keeps no state.
 */
package app.dispatch3;

import android.content.DialogInterface;

import yads.DialogEvents;

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogEvents.onDialogDismissed(dialogInterface);
    }
}
