// Stands in for Google UMP's ConsentRequestParameters (not served): what a consent info update is asked with.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentDebugSettings debugSettings;

    public static class Builder {
        private final ConsentRequestParameters params = new ConsentRequestParameters();

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            params.debugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return params;
        }
    }
}
