/*
 * Wraps two Android window calls: reading navigation-bar insets and letting content draw behind
 * the system bars.
 */
package com.applovin.adview;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;

public final class b_2 {
    public static Insets b(final WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.navigationBars());
    }

    public static void e(final Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
