// Stands in for Google UMP's ConsentForm (not served): a plain dialog asking for consent; the choice is kept as
// the TCF purpose consents in the default SharedPreferences, and its dismissal is reported to the listener.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        if (activity.isDestroyed()) {
            listener.onConsentFormDismissed(new FormError(FormError.ErrorCode.INVALID_OPERATION, "Activity is destroyed."));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setMessage("This app asks for your consent to use your personal data to show ads.")
                .setCancelable(false)
                .setPositiveButton("Consent", (d, w) -> choose("11111111111"))
                .setNegativeButton("Do not consent", (d, w) -> choose("00000000000"))
                .setOnDismissListener(d -> listener.onConsentFormDismissed(null))
                .show();
    }

    private void choose(String purposes) {
        information.prefs.edit().putString("IABTCF_PurposeConsents", purposes).apply();
    }
}
