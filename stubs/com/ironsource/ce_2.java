// Stand-in for ironSource error callback (com.ironsource.ce_2): only what the merged-lambda classes call.
package com.ironsource;

public class ce_2 {
    public com.ironsource.mediationsdk.logger.IronSourceError lastError;

    public static void b(ce_2 callback, com.ironsource.mediationsdk.logger.IronSourceError error) {
        callback.lastError = error;
    }
}
