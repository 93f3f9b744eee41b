// Stand-in for Galdelia Play Store install referrer (com.galdelia.android.params.referral.PlayStoreInstallReferrer): only what the merged-lambda classes call.
package com.galdelia.android.params.referral;

public class PlayStoreInstallReferrer {
    public Integer responseCode;

    public static void b(PlayStoreInstallReferrer referrer, Integer responseCode) {
        referrer.responseCode = responseCode;
    }
}
