// Stand-in for Firebase Crashlytics settings provider (com.google.firebase.crashlytics.internal.settings.SettingsProvider): only what the merged-lambda classes call.
package com.google.firebase.crashlytics.internal.settings;

public class SettingsProvider {
    public boolean collectReports = true;
}
