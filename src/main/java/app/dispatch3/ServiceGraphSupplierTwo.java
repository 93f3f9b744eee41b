/*
 * Postpones a ServiceGraph factory call until invoke. Kind 0 selects createTwoFirst, and all other
 * kinds select createTwoSecond on the stored graph.
 */
package app.dispatch3;

import kotlin.jvm.functions.Function0;

import yads.ServiceGraph;

public final class ServiceGraphSupplierTwo implements Function0 {
    // selects the branch taken in invoke()
    public final int kind;
    public final ServiceGraph graph;

    public ServiceGraphSupplierTwo(ServiceGraph serviceGraph, int kind) {
        this.kind = kind;
        this.graph = serviceGraph;
    }

    @Override
    public final Object invoke() {
        // Each invoke calls the factory again; nothing is kept.
        switch (this.kind) {
            case 0:
                return ServiceGraph.createTwoFirst(this.graph);
            default:
                return ServiceGraph.createTwoSecond(this.graph);
        }
    }
}
