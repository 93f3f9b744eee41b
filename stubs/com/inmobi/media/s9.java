// Stand-in for InMobi SDK task (com.inmobi.media.s9): only what the merged-lambda classes call.
package com.inmobi.media;

public class s9 {
    public static void a() {
    }
}
