/*
 * Frame layout that, when detached from its window, also removes the stored ad content view from
 * whatever ViewGroup currently holds it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdContentView;

public final class DetachableFrameLayout extends FrameLayout {
    public final AdContentView content;

    public DetachableFrameLayout(Context context, AdContentView adContentView) {
        super(context);
        this.content = adContentView;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ViewParent parent = content.getParent();
        // Leaves the content alone if it has no parent or its parent is not a ViewGroup; removing
        // it otherwise lets it be added to another parent without the already-has-a-parent error.
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(content);
        }
    }
}
