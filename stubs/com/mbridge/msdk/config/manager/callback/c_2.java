// Stand-in for Mintegral calendar callback (com.mbridge.msdk.config.manager.callback.c_2): only what the merged-lambda classes call.
package com.mbridge.msdk.config.manager.callback;

public class c_2 {
    public java.util.Map<?, ?> values;
}
