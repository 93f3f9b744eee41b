// Stand-in for InMobi SDK value (com.inmobi.media.j30): only what the merged-lambda classes call.
package com.inmobi.media;

public class j30 {
    public static Object a(String value) {
        return value;
    }
}
