// Stand-in for Mintegral style component (com.mbridge.msdk.config.component.style.StyleCpt): only what the merged-lambda classes call.
package com.mbridge.msdk.config.component.style;

public class StyleCpt {
    public android.view.View styledView;

    public static void h(StyleCpt component, android.view.View view) {
        component.styledView = view;
    }
}
