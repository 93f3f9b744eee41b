// Stand-in for AppMetrica id-sync component (io.appmetrica.analytics.idsync.impl.q_2): only what the merged-lambda classes call.
package io.appmetrica.analytics.idsync.impl;

public class q_2 {
    public G value;

    public static void a(q_2 target, G value) {
        target.value = value;
    }
}
