/*
 * Stores four objects and a kind, then completes one of three calls with invoke's argument: a
 * model update through ContainerBinder for kind 0, a result for HostBridge for kind 1, and a value
 * change for ListBinder for any other kind. The generic constructor takes kind from its caller,
 * while the typed one fixes kind 2 for the ListBinder case.
 */
package app.dispatch3;

import functions.SingleArgFunction;

import yads.BindingScope;
import yads.BridgeResult;
import yads.ContainerBinder;
import yads.ContainerModel;
import yads.ContainerView;
import yads.HostBridge;
import yads.HostView;
import yads.ListBinder;
import yads.ListContainerView;
import yads.ListModel;

public final class MultiArgInvoker implements SingleArgFunction {
    // selects the branch taken in invoke()
    public final int kind;
    public final Object receiver;
    public final Object subject;
    public final Object model;
    public final Object extra;

    public MultiArgInvoker(Object receiver, Object subject, Object model, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.subject = subject;
        this.model = model;
        this.extra = extra;
    }

    /**
     * Puts the scope in extra and the list model in model, swapped against the parameter order,
     * because invoke passes extra before model to onModelValueChanged.
     */
    public MultiArgInvoker(ListBinder listBinder, ListContainerView listContainerView, BindingScope bindingScope, ListModel listModel) {
        this.kind = 2;
        this.receiver = listBinder;
        this.subject = listContainerView;
        this.extra = bindingScope;
        this.model = listModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ContainerBinder.applyModelUpdate((ContainerBinder) this.receiver, (ContainerView) this.subject, (ContainerModel) this.model, (BindingScope) this.extra, obj);
            case 1:
                // subject is passed uncast; model must be a HostView, extra a String and the
                // argument a BridgeResult.
                return HostBridge.onResult((HostBridge) this.receiver, this.subject, (HostView) this.model, (String) this.extra, (BridgeResult) obj);
            // Kind 2 lands here, and so does any other value besides 0 and 1. A
            // generic-constructor instance with such a kind therefore behaves like the ListBinder
            // constructor.
            default:
                return ListBinder.onModelValueChanged((ListBinder) this.receiver, (ListContainerView) this.subject, (BindingScope) this.extra, (ListModel) this.model, obj);
        }
    }
}
