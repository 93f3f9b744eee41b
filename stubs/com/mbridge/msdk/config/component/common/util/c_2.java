// Stand-in for Mintegral log utility (com.mbridge.msdk.config.component.common.util.c_2): only what the merged-lambda classes call.
package com.mbridge.msdk.config.component.common.util;

public class c_2 {
    public static String lastTag;
    public static String lastMessage;

    public static void c(String tag, String message) {
        lastTag = tag;
        lastMessage = message;
    }
}
