/*
 * Defers one DependencyGraph factory call until invoke. Kinds 0 to 3 choose createThreeFirst
 * through createThreeFourth, and any other kind, negative included, chooses createThreeFifth.
 */
package app.dispatch3;

import kotlin.jvm.functions.Function0;

import yads.DependencyGraph;

public final class DependencyGraphSupplierThree implements Function0 {
    // selects the branch taken in invoke()
    public final int kind;
    public final DependencyGraph graph;

    public DependencyGraphSupplierThree(DependencyGraph dependencyGraph, int kind) {
        this.kind = kind;
        this.graph = dependencyGraph;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so each invoke calls the chosen factory again with the graph captured
        // at construction.
        switch (this.kind) {
            case 0:
                return DependencyGraph.createThreeFirst(this.graph);
            case 1:
                return DependencyGraph.createThreeSecond(this.graph);
            case 2:
                return DependencyGraph.createThreeThird(this.graph);
            case 3:
                return DependencyGraph.createThreeFourth(this.graph);
            default:
                return DependencyGraph.createThreeFifth(this.graph);
        }
    }
}
