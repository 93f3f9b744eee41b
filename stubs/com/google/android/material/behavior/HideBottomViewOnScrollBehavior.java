// Stand-in for Material's behavior (com.google.android.material.behavior.HideBottomViewOnScrollBehavior): only what
// HideBottomViewAnimationListener uses, its animator under the renamed name c (private in the served library).
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

public class HideBottomViewOnScrollBehavior {
    public ViewPropertyAnimator c;
}
