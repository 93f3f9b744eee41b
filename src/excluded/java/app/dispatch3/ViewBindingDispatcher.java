/*
 * Holds a binder, a view and two further objects, and on invoke finishes one of two updates with
 * the received value. Kind 0 treats them as a ContainerBinder, ContainerView, BindingContext and
 * ContainerModel. Any other kind treats them as a ListBinder, ListContainerView, BindingScope and
 * ListModel.
 */
package app.dispatch3;

import android.view.View;

import functions.SingleArgFunction;

import yads.BindingContext;
import yads.BindingScope;
import yads.ContainerBinder;
import yads.ContainerModel;
import yads.ContainerView;
import yads.ElementViewBinder;
import yads.ListBinder;
import yads.ListContainerView;
import yads.ListModel;

public final class ViewBindingDispatcher implements SingleArgFunction {
    // selects the branch taken in invoke()
    public final int kind;
    /**
     * Declared as ElementViewBinder but cast in invoke to ContainerBinder or ListBinder, so the
     * object passed in must be of the class its kind expects.
     */
    public final ElementViewBinder binder;
    public final Object model;
    public final View view;
    /**
     * A ContainerModel for kind 0 and a ListModel otherwise; model likewise switches between
     * BindingContext and BindingScope.
     */
    public final Object extra;

    public ViewBindingDispatcher(ElementViewBinder binder, View view, Object model, Object extra, int kind) {
        this.kind = kind;
        this.binder = binder;
        this.view = view;
        this.model = model;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ContainerBinder.applyValueUpdate((ContainerBinder) this.binder, (ContainerView) this.view, (BindingContext) this.model, (ContainerModel) this.extra, obj);
            default:
                return ListBinder.onModelPropertyChanged((ListBinder) this.binder, (ListContainerView) this.view, (BindingScope) this.model, (ListModel) this.extra, obj);
        }
    }
}
