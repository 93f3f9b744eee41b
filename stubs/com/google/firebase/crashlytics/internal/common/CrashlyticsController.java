// Stand-in for Firebase Crashlytics controller (com.google.firebase.crashlytics.internal.common.CrashlyticsController): only what the merged-lambda classes call.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsController {
    public String lastKey;
    public Boolean lastValue;

    public void c(String key, Boolean value) {
        lastKey = key;
        lastValue = value;
    }
}
