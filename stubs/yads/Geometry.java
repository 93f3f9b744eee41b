// Stand-in for Yandex Ads SDK geometry (yads.Geometry): only what the merged-lambda classes call. Hands its input back.
package yads;

public class Geometry {
    public static Object create(float left, float top, float first, float second, float third, float fourth) {
        return new float[] {left, top, first, second, third, fourth};
    }
}
