// Stand-in for Mintegral calendar component (com.mbridge.msdk.config.component.cal.CalCpt): only what the merged-lambda classes call.
package com.mbridge.msdk.config.component.cal;

public class CalCpt {
    public static void h(com.mbridge.msdk.config.manager.callback.c_2 callback, java.util.HashMap<?, ?> values) {
        callback.values = values;
    }
}
