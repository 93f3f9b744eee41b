/*
 * Captures binding arguments through one of two typed constructors and finishes the call in invoke
 * with the value it receives. Kind 0 applies a property through PropertyBinder; kind 1 sets text
 * through TextViewBinder using two value expressions. The untyped fields hold different runtime
 * types per kind, and the constructor used decides the kind.
 */
package app.dispatch3;

import android.widget.TextView;

import functions.SingleArgFunction;

import yads.BindingScope;
import yads.PropertyBinder;
import yads.PropertySource;
import yads.PropertyTarget;
import yads.TextViewBinder;
import yads.ValueExpression;

public final class TextBindingInvoker implements SingleArgFunction {
    // selects the branch taken in invoke()
    public final int kind;
    public final Object secondary;
    public final Object source;
    public final Object primary;
    public final BindingScope scope;

    /**
     * Kind 1 stores the TextView in source and the two expressions in primary and secondary, in
     * the order applyText takes them.
     */
    public TextBindingInvoker(TextView textView, ValueExpression expression, ValueExpression otherExpression, BindingScope bindingScope) {
        this.kind = 1;
        this.source = textView;
        this.primary = expression;
        this.secondary = otherExpression;
        this.scope = bindingScope;
    }

    /**
     * Kind 0 stores the binder in source, the property source in primary and the target in
     * secondary, matching applyProperty's order around the scope.
     */
    public TextBindingInvoker(PropertyBinder propertyBinder, PropertySource propertySource, BindingScope bindingScope, PropertyTarget propertyTarget) {
        this.kind = 0;
        this.source = propertyBinder;
        this.primary = propertySource;
        this.scope = bindingScope;
        // The scope sits in a typed field, so both branches pass it without a cast.
        this.secondary = propertyTarget;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PropertyBinder.applyProperty((PropertyBinder) this.source, (PropertySource) this.primary, this.scope, (PropertyTarget) this.secondary, obj);
            default:
                return TextViewBinder.applyText((TextView) this.source, (ValueExpression) this.primary, (ValueExpression) this.secondary, this.scope, obj);
        }
    }
}
