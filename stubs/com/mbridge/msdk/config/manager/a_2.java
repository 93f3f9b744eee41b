// Stand-in for Mintegral config manager (com.mbridge.msdk.config.manager.a_2): only what the merged-lambda classes call.
package com.mbridge.msdk.config.manager;

public class a_2 {
    public static void h(com.mbridge.msdk.config.manager.callback.a_2 callback, java.util.HashMap<?, ?> config) {
        callback.config = config;
    }
}
