/*
 * Completes one of three calls with the value invoke receives, using a receiver, a view and two
 * other stored objects whose types depend on kind. Kind 0 applies a text update through
 * ContainerBinder with a String argument. Kind 1 hands a JSONArray of arguments to HostCommands,
 * and any other kind reports an item index change to ListBinder.
 */
package app.dispatch3;

import android.view.View;

import org.json.JSONArray;

import functions.SingleArgFunction;

import yads.BindingContext;
import yads.BindingScope;
import yads.ContainerBinder;
import yads.ContainerModel;
import yads.ContainerView;
import yads.HostCommands;
import yads.HostView;
import yads.ListBinder;
import yads.ListContainerView;
import yads.ListItemAdapter;

public final class ViewBindingInvoker implements SingleArgFunction {
    // selects the branch taken in invoke()
    public final int kind;
    public final Object model;
    public final Object receiver;
    public final View view;
    public final Object extra;

    public ViewBindingInvoker(Object receiver, View view, Object model, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.view = view;
        this.model = model;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ContainerBinder.applyTextUpdate((ContainerBinder) this.receiver, (ContainerView) this.view, (BindingContext) this.model, (ContainerModel) this.extra, (String) obj);
            case 1:
                // Here receiver is a boxed Integer and model a String, while extra is passed
                // uncast.
                return HostCommands.handleArguments((Integer) this.receiver, (HostView) this.view, (String) this.model, this.extra, (JSONArray) obj);
            default:
                // The argument must be a non-null Integer; null fails on unboxing with
                // NullPointerException.
                return ListBinder.onItemIndexChanged((ListBinder) this.receiver, (ListContainerView) this.view, (BindingScope) this.model, (ListItemAdapter) this.extra, ((Integer) obj).intValue());
        }
    }
}
