// Stand-in for InMobi SDK tasks (com.inmobi.media.ud_2): only what the merged-lambda classes call.
package com.inmobi.media;

public class ud_2 {
    public static void H() {
    }

    public static void J() {
    }

    public static void L() {
    }

    public static void N() {
    }

    public static void P() {
    }
}
