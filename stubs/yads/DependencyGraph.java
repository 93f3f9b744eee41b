// Stand-in for Yandex Ads SDK dependency graph (yads.DependencyGraph): only what the merged-lambda classes call.
// Each factory hands its graph back.
package yads;

public class DependencyGraph {
    public static Object createOneFirst(DependencyGraph graph) {
        return graph;
    }

    public static Object createOneSecond(DependencyGraph graph) {
        return graph;
    }

    public static Object createOneThird(DependencyGraph graph) {
        return graph;
    }

    public static Object createOneFourth(DependencyGraph graph) {
        return graph;
    }

    public static Object createOneFifth(DependencyGraph graph) {
        return graph;
    }

    public static Object createTwoFirst(DependencyGraph graph) {
        return graph;
    }

    public static Object createTwoSecond(DependencyGraph graph) {
        return graph;
    }

    public static Object createTwoThird(DependencyGraph graph) {
        return graph;
    }

    public static Object createTwoFourth(DependencyGraph graph) {
        return graph;
    }

    public static Object createTwoFifth(DependencyGraph graph) {
        return graph;
    }

    public static Object createThreeFirst(DependencyGraph graph) {
        return graph;
    }

    public static Object createThreeSecond(DependencyGraph graph) {
        return graph;
    }

    public static Object createThreeThird(DependencyGraph graph) {
        return graph;
    }

    public static Object createThreeFourth(DependencyGraph graph) {
        return graph;
    }

    public static Object createThreeFifth(DependencyGraph graph) {
        return graph;
    }

    public static Object createFourFirst(DependencyGraph graph) {
        return graph;
    }

    public static Object createFourSecond(DependencyGraph graph) {
        return graph;
    }

    public static Object createFourThird(DependencyGraph graph) {
        return graph;
    }

    public static Object createFourFourth(DependencyGraph graph) {
        return graph;
    }

    public static Object createFourFifth(DependencyGraph graph) {
        return graph;
    }

    public static Object createFiveFirst(DependencyGraph graph) {
        return graph;
    }

    public static Object createFiveSecond(DependencyGraph graph) {
        return graph;
    }

    public static Object createFiveThird(DependencyGraph graph) {
        return graph;
    }

    public static Object createFiveFourth(DependencyGraph graph) {
        return graph;
    }

    public static Object createFiveFifth(DependencyGraph graph) {
        return graph;
    }

    public static Object createSixFirst(DependencyGraph graph) {
        return graph;
    }

    public static Object createSixSecond(DependencyGraph graph) {
        return graph;
    }

    public static Object createSixThird(DependencyGraph graph) {
        return graph;
    }

    public static Object createSixFourth(DependencyGraph graph) {
        return graph;
    }

    public static Object createSixFifth(DependencyGraph graph) {
        return graph;
    }

    public static Object createSevenFirst(DependencyGraph graph) {
        return graph;
    }

    public static Object createSevenSecond(DependencyGraph graph) {
        return graph;
    }

    public static Object createSevenThird(DependencyGraph graph) {
        return graph;
    }

    public static Object createSevenFourth(DependencyGraph graph) {
        return graph;
    }

    public static Object createSevenFifth(DependencyGraph graph) {
        return graph;
    }

    public static Object createSevenSixth(DependencyGraph graph) {
        return graph;
    }

    public static Object createEightFirst(DependencyGraph graph) {
        return graph;
    }

    public static Object createEightSecond(DependencyGraph graph) {
        return graph;
    }

    public static Object createEightThird(DependencyGraph graph) {
        return graph;
    }

    public static Object createEightFourth(DependencyGraph graph) {
        return graph;
    }

    public static Object createEightFifth(DependencyGraph graph) {
        return graph;
    }

    public static Object createNineFirst(DependencyGraph graph) {
        return graph;
    }

    public static Object createNineSecond(DependencyGraph graph) {
        return graph;
    }

    public static Object createNineThird(DependencyGraph graph) {
        return graph;
    }

    public static Object createNineFourth(DependencyGraph graph) {
        return graph;
    }

    public static Object createNineFifth(DependencyGraph graph) {
        return graph;
    }

    public static Object createNineSixth(DependencyGraph graph) {
        return graph;
    }

    public static Object createTenFirst(DependencyGraph graph) {
        return graph;
    }

    public static Object createTenSecond(DependencyGraph graph) {
        return graph;
    }

    public static Object createTenThird(DependencyGraph graph) {
        return graph;
    }

    public static Object createTenFourth(DependencyGraph graph) {
        return graph;
    }

    public static Object createTenFifth(DependencyGraph graph) {
        return graph;
    }
}
