/*
 * Holds a DependencyGraph and a kind and runs one of six factories when invoke is called. Kinds 0
 * to 4 select createSevenFirst through createSevenFifth, and any other value selects
 * createSevenSixth.
 */
package app.dispatch3;

import kotlin.jvm.functions.Function0;

import yads.DependencyGraph;

public final class DependencyGraphSupplierSeven implements Function0 {
    // selects the branch taken in invoke()
    public final int kind;
    public final DependencyGraph graph;

    public DependencyGraphSupplierSeven(DependencyGraph dependencyGraph, int kind) {
        this.kind = kind;
        this.graph = dependencyGraph;
    }

    @Override
    public final Object invoke() {
        // No result is remembered, so repeated invokes each reach the chosen factory with the same
        // graph.
        switch (this.kind) {
            case 0:
                return DependencyGraph.createSevenFirst(this.graph);
            case 1:
                return DependencyGraph.createSevenSecond(this.graph);
            case 2:
                return DependencyGraph.createSevenThird(this.graph);
            case 3:
                return DependencyGraph.createSevenFourth(this.graph);
            case 4:
                return DependencyGraph.createSevenFifth(this.graph);
            default:
                return DependencyGraph.createSevenSixth(this.graph);
        }
    }
}
