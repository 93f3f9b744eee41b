// Stand-in for a class of the InMobi ad SDK (not served): only the member the project calls.
package com.inmobi.media;

public class f1_2 {
    /** The SDK's callback that hands an event to this object; the stand-in has nothing to do with it. */
    public static void a(f1_2 target, c1_2 event) {
    }
}
