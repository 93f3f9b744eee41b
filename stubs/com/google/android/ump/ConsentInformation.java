// Stands in for Google UMP's ConsentInformation (not served). No network: the region comes from the debug
// geography of a test device, else from the device locale's country; consent is required inside the EEA only.
// As UMP does, it keeps its answers in the IAB TCF keys of the default SharedPreferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import java.util.Locale;

/**
 * Answers come from two stored keys. requestConsentInfoUpdate writes IABTCF_gdprApplies as 1 or 0,
 * and getPrivacyOptionsRequirementStatus shifts it by one into the enum, so unset (-1) gives
 * UNKNOWN, 0 NOT_REQUIRED and 1 REQUIRED. With 1, the consent status is OBTAINED once
 * IABTCF_PurposeConsents exists, else REQUIRED.
 */
public class ConsentInformation {
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    static final String EEA = "AT BE BG HR CY CZ DK EE FI FR DE GR HU IE IT LV LT LU MT NL PL PT RO SK SI ES SE IS LI NO GB CH";

    final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private int gdprApplies() {
        return prefs.getInt("IABTCF_gdprApplies", -1);
    }

    public int getConsentStatus() {
        switch (gdprApplies()) {
            case -1: return ConsentStatus.UNKNOWN;
            case 0: return ConsentStatus.NOT_REQUIRED;
            default: return prefs.contains("IABTCF_PurposeConsents") ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        }
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.values()[gdprApplies() + 1];
    }

    public boolean isConsentFormAvailable() {
        return gdprApplies() == 1;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        Handler main = new Handler(Looper.getMainLooper());
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            main.post(() -> failure.onConsentInfoUpdateFailure(
                    new FormError(FormError.ErrorCode.INTERNET_ERROR, "Error making request.")));
            return;
        }
        int geography = params.debugSettings == null ? 0 : params.debugSettings.geography();
        String country = Locale.getDefault().getCountry();
        boolean eea = geography == 0 ? country.length() == 2 && EEA.contains(country)
                : geography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        prefs.edit().putInt("IABTCF_gdprApplies", eea ? 1 : 0).apply();
        main.post(success::onConsentInfoUpdateSuccess);
    }
}
