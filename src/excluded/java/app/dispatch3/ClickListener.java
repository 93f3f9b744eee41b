/*
 * Turns a click into a call to ClickBinder.onViewClicked, passing the expression, binding context,
 * binder, captured view and item list stored at construction.
 */
package app.dispatch3;

import android.view.View;

import java.util.List;

import yads.BindingContext;
import yads.ClickBinder;
import yads.ValueExpression;

public final class ClickListener implements View.OnClickListener {
    public final ValueExpression expression;
    public final List items;
    public final ClickBinder binder;
    public final BindingContext context;
    public final View view;

    public ClickListener(View view, ValueExpression expression, BindingContext context, ClickBinder binder, List items) {
        this.expression = expression;
        this.context = context;
        this.binder = binder;
        this.view = view;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        // The view captured at construction and the view reported by the click event are handed on
        // as separate arguments.
        ClickBinder.onViewClicked(this.expression, this.context, this.binder, this.view, this.items, view);
    }
}
