// Stand-in for InMobi SDK component (com.inmobi.media.cp): only what the merged-lambda classes call.
package com.inmobi.media;

public class cp {
    public String lastValue;

    public static void c(cp target, String value) {
        target.lastValue = value;
    }
}
