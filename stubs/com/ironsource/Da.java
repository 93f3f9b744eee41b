// Stand-in for ironSource ad listener bridge (com.ironsource.Da): only what the merged-lambda classes call.
package com.ironsource;

public class Da {
    public com.unity3d.mediation.LevelPlayAdInfo lastInfo;

    public static void l(com.unity3d.mediation.LevelPlayAdInfo info, Da listener) {
        listener.lastInfo = info;
    }

    public static void i(com.unity3d.mediation.LevelPlayAdError error, Da listener) {
        listener.lastError = error;
    }

    public com.unity3d.mediation.LevelPlayAdError lastError;
}
