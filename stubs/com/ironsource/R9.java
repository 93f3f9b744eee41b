// Stand-in for ironSource SDK init helper (com.ironsource.R9): only what the merged-lambda classes call.
package com.ironsource;

public class R9 {
    public static void b(ue_2 instance, com.unity3d.ironsourceads.InitListener listener, ue_2 provider) {
        instance.listener = listener;
    }
}
