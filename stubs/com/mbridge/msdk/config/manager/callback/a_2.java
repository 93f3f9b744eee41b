// Stand-in for Mintegral config callback (com.mbridge.msdk.config.manager.callback.a_2): only what the merged-lambda classes call.
package com.mbridge.msdk.config.manager.callback;

public class a_2 {
    public java.util.Map<?, ?> config;
}
