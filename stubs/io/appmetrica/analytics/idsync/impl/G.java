// Stand-in for AppMetrica id-sync value (io.appmetrica.analytics.idsync.impl.G): only what the merged-lambda classes call.
package io.appmetrica.analytics.idsync.impl;

public class G {
    public Object value;
}
