/*
 * Adapts a SwipeDismissBehavior to the ViewAction interface so a view can be dismissed at once
 * without a drag gesture. The behaviour decides whether the view may go and which side it leaves
 * by.
 */
package app.ui.behavior;

import android.view.View;

import androidx.annotation.NonNull;

import app.view.ViewCompanion;
import app.view.ViewRegistry;
import app.viewaction.ViewAction;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissOffscreenHelper implements ViewAction {
   public final SwipeDismissBehavior swipeBehavior;

   public SwipeDismissOffscreenHelper(SwipeDismissBehavior swipeBehavior) {
      this.swipeBehavior = swipeBehavior;
   }

   // Moves a dismissible view one width off screen in the swipe direction and hides it.
   @Override
   public final boolean perform(@NonNull View view) {
      SwipeDismissBehavior behavior = this.swipeBehavior;
      boolean dismissible = behavior.a(view);
      if (dismissible) {
         WeakHashMap<View, ViewCompanion> companions = ViewRegistry.companions;
         boolean rtl = false;
         // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
         if (view.getLayoutDirection() == 1) {
            rtl = true;
         }

         int direction = behavior.c;
         // Direction 0 in RTL or 1 in LTR sends the view left; any other combination, such as 0 in
         // LTR or another direction value, sends it right.
         boolean towardsStart = direction == 0 && rtl || direction == 1 && !rtl;

         byte sign;
         if (towardsStart) {
            sign = -1;
         } else {
            sign = 1;
         }

         // A 300-pixel-wide view moves 300 or -300 pixels, just past its former edge.
         view.offsetLeftAndRight(sign * view.getWidth());
         view.setAlpha(0.0F);
         return true;
      } else {
         // Returning false reports that the action was not performed.
         return false;
      }
   }
}
