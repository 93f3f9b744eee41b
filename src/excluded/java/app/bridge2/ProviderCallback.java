/*
 * Pairs a source object with a handler: f returns what the source, cast to ah.j_2, yields, and
 * invoke passes the source, the handler and the argument to si0.a.
 */
package app.bridge2;

import yads.oe_2;
import yads.qe_2;
import yads.r13;
import yads.si0;
import yads.zh0;

public final class ProviderCallback implements w_2, r13 {

    public final Object source;
    public final Object handler;

    public ProviderCallback(Object source, Object handler) {
        this.source = source;
        this.handler = handler;
    }
    
    @Override
    public Object f() {
        return ((ah.j_2)source).a();
    }

    @Override
    public void invoke(Object arg) {
        si0.a((oe_2)source, (zh0)handler, (qe_2)arg);
    }

}
