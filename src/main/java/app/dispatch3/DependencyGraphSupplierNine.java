/*
 * Delays one of six DependencyGraph factory calls until invoke. Kinds 0 to 4 pick createNineFirst
 * through createNineFifth, and any other kind, including negative or larger values, falls to
 * createNineSixth.
 */
package app.dispatch3;

import kotlin.jvm.functions.Function0;

import yads.DependencyGraph;

public final class DependencyGraphSupplierNine implements Function0 {
    // selects the branch taken in invoke()
    public final int kind;
    public final DependencyGraph graph;

    public DependencyGraphSupplierNine(DependencyGraph dependencyGraph, int kind) {
        this.kind = kind;
        this.graph = dependencyGraph;
    }

    @Override
    public final Object invoke() {
        // Nothing is stored between calls, so each invoke runs the selected factory again with the
        // graph held since construction.
        switch (this.kind) {
            case 0:
                return DependencyGraph.createNineFirst(this.graph);
            case 1:
                return DependencyGraph.createNineSecond(this.graph);
            case 2:
                return DependencyGraph.createNineThird(this.graph);
            case 3:
                return DependencyGraph.createNineFourth(this.graph);
            case 4:
                return DependencyGraph.createNineFifth(this.graph);
            default:
                return DependencyGraph.createNineSixth(this.graph);
        }
    }
}
