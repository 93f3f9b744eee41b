// Stand-in for Firebase Crashlytics core (com.google.firebase.crashlytics.internal.common.CrashlyticsCore): only what the merged-lambda classes call.
package com.google.firebase.crashlytics.internal.common;

/**
 * Records the settings and each logged error; i ignores its key map.
 */
public class CrashlyticsCore {
    public com.google.firebase.crashlytics.internal.settings.SettingsProvider settings;
    public final java.util.List<Throwable> logged = new java.util.ArrayList<>();

    public static void f(CrashlyticsCore core, com.google.firebase.crashlytics.internal.settings.SettingsProvider settings) {
        core.settings = settings;
    }

    public static void i(CrashlyticsCore core, Throwable error, java.util.Map<?, ?> keys) {
        core.logged.add(error);
    }
}
