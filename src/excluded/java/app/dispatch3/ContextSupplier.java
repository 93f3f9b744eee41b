/*
 * Supplies an instance on demand from one stored source. Kind 0 treats the source as a Class and
 * instantiates it through ClassInstantiator; any other kind treats it as a Context and asks
 * ContextServices.
 */
package app.dispatch3;

import android.content.Context;

import yads.ClassInstantiator;
import yads.ContextServices;
import yads.InstanceSource;

public final class ContextSupplier implements InstanceSource {
    // selects the branch taken in get()
    public final int kind;
    public final Object source;

    /**
     * source must be a Class for kind 0 and a Context otherwise.
     */
    public ContextSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ClassInstantiator.instantiate((Class) this.source);
            default:
                return ContextServices.fromContext((Context) this.source);
        }
    }
}
