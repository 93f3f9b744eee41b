/*
 * Supplies the result of Geometry.create on each invoke, passing zeros for its first two arguments
 * and the four stored floats after them in constructor order.
 */
package app.dispatch3;

import kotlin.jvm.functions.Function0;

import yads.Geometry;

public final class TransformSupplier implements Function0 {
    public final float first;
    public final float second;
    public final float third;
    public final float fourth;

    public TransformSupplier(float first, float second, float third, float fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so every invoke calls Geometry.create anew with the same values.
        return Geometry.create(0.0f, 0.0f, this.first, this.second, this.third, this.fourth);
    }
}
