// Stand-in for AppMetrica reporter (io.appmetrica.analytics.impl.qd_2): only what the merged-lambda classes call.
package io.appmetrica.analytics.impl;

public class qd_2 {
    public final java.util.List<Object> reported = new java.util.ArrayList<>();

    public static void a(qd_2 reporter, java.util.List<?> events) {
        reporter.reported.addAll(events);
    }
}
