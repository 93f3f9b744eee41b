/*
 * Binds three stored objects and completes one of two calls with the value invoke receives. Kind 0
 * reports a visibility change to VisibilityBinder and unboxes the argument as a Boolean. Any other
 * kind applies a state change through ElementBinder, with receiver, subject and model standing for
 * element state, bound element and scope.
 */
package app.dispatch3;

import android.view.View;

import functions.SingleArgFunction;

import yads.BindingScope;
import yads.BoundElement;
import yads.ElementBinder;
import yads.ElementState;
import yads.VisibilityBinder;
import yads.VisibilityModel;

public final class FlagResponseInvoker implements SingleArgFunction {
    // selects the branch taken in invoke()
    public final int kind;
    public final Object receiver;
    public final Object subject;
    public final Object model;

    public FlagResponseInvoker(int kind, Object receiver, Object subject, Object model) {
        this.kind = kind;
        this.receiver = receiver;
        this.subject = subject;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0 the argument must be a non-null Boolean. Null throws
                // NullPointerException on unboxing, and any other type throws ClassCastException.
                return VisibilityBinder.onVisibilityChanged((VisibilityBinder) this.receiver, (View) this.subject, (VisibilityModel) this.model, ((Boolean) obj).booleanValue());
            default:
                return ElementBinder.applyStateChange((ElementState) this.receiver, (BoundElement) this.subject, (BindingScope) this.model, obj);
        }
    }
}
