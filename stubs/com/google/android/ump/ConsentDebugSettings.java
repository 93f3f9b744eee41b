// Stands in for Google UMP's ConsentDebugSettings (not served): the debug geography a test device is treated as.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    public interface DebugGeography {
        int DEBUG_GEOGRAPHY_DISABLED = 0;
        int DEBUG_GEOGRAPHY_EEA = 1;
        int DEBUG_GEOGRAPHY_NOT_EEA = 2;
    }

    int debugGeography;
    boolean forceTesting;
    final List<String> testDeviceHashedIds = new ArrayList<>();

    /** The geography in force: only for a forced test or listed test devices. */
    int geography() {
        return forceTesting || !testDeviceHashedIds.isEmpty() ? debugGeography : DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
    }

    public static class Builder {
        private final ConsentDebugSettings settings = new ConsentDebugSettings();

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int geography) {
            settings.debugGeography = geography;
            return this;
        }

        public Builder setForceTesting(boolean forceTesting) {
            settings.forceTesting = forceTesting;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            settings.testDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return settings;
        }
    }
}
