// Stand-in for YsoNetwork SDK web bridge (com.ysocorp.ysonetwork.webview.YNWebToAndroid): only what the merged-lambda classes call.
package com.ysocorp.ysonetwork.webview;

public class YNWebToAndroid {
    public Throwable lastError;
    public String lastMessage;

    public static void e(YNWebToAndroid bridge, Throwable error) {
        bridge.lastError = error;
    }

    public static void g(YNWebToAndroid bridge, String message) {
        bridge.lastMessage = message;
    }
}
