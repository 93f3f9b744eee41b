// Stand-in for InMobi SDK touch handler (com.inmobi.media.i60): only what the merged-lambda classes call.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class i60 {
    /** The stand-in consumes no touch. */
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
