// Stand-in for Yandex Ads SDK service graph (yads.ServiceGraph): only what the merged-lambda classes call.
// Each factory hands its graph back.
package yads;

public class ServiceGraph {
    public static Object createOneFirst(ServiceGraph graph) {
        return graph;
    }

    public static Object createOneSecond(ServiceGraph graph) {
        return graph;
    }

    public static Object createTwoFirst(ServiceGraph graph) {
        return graph;
    }

    public static Object createTwoSecond(ServiceGraph graph) {
        return graph;
    }

    public static Object createThreeFirst(ServiceGraph graph) {
        return graph;
    }

    public static Object createThreeSecond(ServiceGraph graph) {
        return graph;
    }

    public static Object createFourFirst(ServiceGraph graph) {
        return graph;
    }

    public static Object createFourSecond(ServiceGraph graph) {
        return graph;
    }

    public static Object createFiveFirst(ServiceGraph graph) {
        return graph;
    }

    public static Object createFiveSecond(ServiceGraph graph) {
        return graph;
    }

    public static Object createSixFirst(ServiceGraph graph) {
        return graph;
    }

    public static Object createSixSecond(ServiceGraph graph) {
        return graph;
    }

    public static Object createSevenFirst(ServiceGraph graph) {
        return graph;
    }

    public static Object createSevenSecond(ServiceGraph graph) {
        return graph;
    }
}
