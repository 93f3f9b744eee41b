/*
 * Runs one of eleven fixed actions on a single stored object, with the action picked by an integer
 * given at construction. Selectors 0 to 9 each hand the target to a static method of the class it
 * is cast to, except 7, which shows the soft keyboard for a view. Every other value collapses a
 * toolbar's expanded action view. Nothing is checked when the object is built, so a target of the
 * wrong type fails with ClassCastException only once run is called.
 */
package app.dispatch;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.widget.Toolbar;

import com.applovin.impl.q4_2;
import com.ironsource.B;
import com.ironsource.Za;
import com.ironsource.adapters.vungle.banner.VungleBannerAdapter;
import com.ironsource.lb_2;
import com.ironsource.vb_2;
import com.galdelia.android.userprofile.UserProfileManager;

import mm.t_2;

import yads.xe_2;

public final class ActionRunnable implements Runnable {

    /**
     * Object the chosen action works on. Its required type depends on selector: for example, 7
     * needs a View, 6 a Class and the default branch a Toolbar.
     */
    public final Object target;
    /**
     * Fixed choice of action. Values outside 0 to 9, negatives included, all reach the default
     * branch.
     */
    public final int selector;

    public ActionRunnable(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0: {
                VungleBannerAdapter.a((VungleBannerAdapter) this.target);
                return;
            }
            case 1: {
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) this.target);
                return;
            }
            case 2: {
                q4_2.u((q4_2) this.target);
                return;
            }
            case 3: {
                B.j((B) this.target);
                return;
            }
            case 4: {
                Za.m((Za) this.target);
                return;
            }
            case 5: {
                lb_2.j((lb_2) this.target);
                return;
            }
            case 6: {
                vb_2.g((Class) this.target);
                return;
            }
            case 7: {
                final View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 8: {
                UserProfileManager.a((UserProfileManager) this.target);
                return;
            }
            case 9: {
                xe_2.a((t_2) this.target);
                return;
            }
            default: {
                final Toolbar.f_2 presenter = ((Toolbar) this.target).O;
                h_2 menu;
                // Either field may be unset. collapseActionView is called only when the toolbar's
                // O field and that object's d field are both non-null; otherwise run does nothing.
                if (presenter == null) {
                    menu = null;
                }
                else {
                    menu = presenter.d;
                }
                if (menu != null) {
                    menu.collapseActionView();
                }
            }
        }
    }
}
