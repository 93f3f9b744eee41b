/*
 * Stores five values and an int kind, then completes one of two calls when invoke gets its last
 * argument. Kind 0 applies a context update through ContainerBinder with a model, scope, binder,
 * container view and binding context. Any other kind builds a component through
 * ComponentFactory.create from a Context, configuration, settings, environment and reporter, with
 * the argument cast to CreationInput.
 */
package app.dispatch3;

import android.content.Context;

import functions.SingleArgFunction;

import yads.BindingContext;
import yads.BindingScope;
import yads.ComponentFactory;
import yads.Configuration;
import yads.ContainerBinder;
import yads.ContainerModel;
import yads.ContainerView;
import yads.CreationInput;
import yads.Environment;
import yads.Reporter;
import yads.Settings;

public final class ContextBindingInvoker implements SingleArgFunction {
    // selects the branch taken in invoke()
    public final int kind;
    public final Object owner;
    public final Object origin;
    public final Object scope;
    public final Object host;
    public final Object extra;

    /**
     * The parameters are untyped, so callers must pass objects matching the casts for the chosen
     * kind. A mismatch shows up only later, as a ClassCastException in invoke.
     */
    public ContextBindingInvoker(Object origin, Object scope, Object owner, Object host, Object extra, int kind) {
        this.kind = kind;
        this.origin = origin;
        this.scope = scope;
        this.owner = owner;
        this.host = host;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ContainerBinder.applyContextUpdate((ContainerModel) this.origin, (BindingScope) this.scope, (ContainerBinder) this.owner, (ContainerView) this.host, (BindingContext) this.extra, obj);
            default:
                return ComponentFactory.create((Context) this.origin, (Configuration) this.scope, (Settings) this.owner, (Environment) this.host, (Reporter) this.extra, (CreationInput) obj);
        }
    }
}
