/*
 * Captures the arguments of one of two binding calls and replays them when invoke receives the
 * final argument. The first constructor fixes kind 0 and routes to DrawableBinder.applyDrawable
 * with a view, context, drawable and list. The second fixes kind 1 and routes to
 * ElementBinder.applyElementState. The shared fields hold different types per kind, so the casts
 * in invoke hold only because each constructor fills them for its own kind.
 */
package app.dispatch3;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

import functions.SingleArgFunction;

import yads.BindingContext;
import yads.BindingScope;
import yads.BoundElement;
import yads.DrawableBinder;
import yads.ElementBinder;
import yads.ElementState;

public final class BindingInvoker implements SingleArgFunction {
    // selects the branch taken in invoke()
    public final int kind;
    public final Object extra;
    public final Object source;
    public final Object target;
    public final BindingContext context;
    public final Object detail;

    /**
     * Kind 0: source holds the DrawableBinder, target the View, detail the Drawable and extra the
     * List, in the order applyDrawable takes them.
     */
    public BindingInvoker(DrawableBinder drawableBinder, View view, BindingContext bindingContext, Drawable drawable, List list) {
        this.kind = 0;
        this.source = drawableBinder;
        this.target = view;
        this.context = bindingContext;
        this.detail = drawable;
        this.extra = list;
    }

    /**
     * Kind 1 reuses the same fields: source is the BoundElement, target the BindingScope, detail
     * the ElementState and extra the ElementBinder.
     */
    public BindingInvoker(BoundElement boundElement, BindingScope bindingScope, ElementState elementState, ElementBinder elementBinder, BindingContext bindingContext) {
        this.kind = 1;
        this.source = boundElement;
        this.target = bindingScope;
        this.detail = elementState;
        this.extra = elementBinder;
        this.context = bindingContext;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DrawableBinder.applyDrawable((DrawableBinder) this.source, (View) this.target, this.context, (Drawable) this.detail, (List) this.extra, obj);
            // Reached for kind 1. kind is final and set only by the two constructors, so no other
            // value arrives here.
            default:
                return ElementBinder.applyElementState((BoundElement) this.source, (BindingScope) this.target, (ElementState) this.detail, (ElementBinder) this.extra, this.context, obj);
        }
    }
}
