// Stand-in for ironSource LevelPlay listener bridge (com.ironsource.lb_2): only what the merged-lambda classes call.
package com.ironsource;

public class lb_2 {
    public com.unity3d.mediation.LevelPlayAdError lastError;

    public static void f(lb_2 listener, com.unity3d.mediation.LevelPlayAdError error) {
        listener.lastError = error;
    }
}
