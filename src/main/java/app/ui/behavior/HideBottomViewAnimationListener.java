/*
 * Sets the behaviour's c to null when the watched animation ends.
 */
package app.ui.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewAnimationListener extends AnimatorListenerAdapter {
   public final HideBottomViewOnScrollBehavior behavior;

   public HideBottomViewAnimationListener(HideBottomViewOnScrollBehavior behavior) {
      this.behavior = behavior;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      // Also runs after a cancel, since Animator calls onAnimationEnd after onAnimationCancel.
      this.behavior.c = null;
   }
}
