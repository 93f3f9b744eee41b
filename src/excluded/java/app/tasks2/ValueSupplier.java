/*
 * Lazy provider whose invoke() returns the object selected by code, looked up again on each call.
 * Code 4 and any code outside 0 to 7 build a new object every time, so callers using those codes
 * never share one instance.
 */
package app.tasks2;

/**
 * Supplies the value selected by {@code code} when invoked.
 */
public final class ValueSupplier implements app.callbacks.Provider2 {
    public final int code;

    public ValueSupplier(int code) {
        this.code = code;
    }

    @Override
    public final Object invoke() {
        switch (code) {
            case 0:
                return com.ogury.ad.async.Schedulers.a();
            case 1:
                return com.ironsource.Ge.s();
            case 2:
                return com.ironsource.Mb.Y0();
            case 3:
                return com.moloco.sdk.publisher.Moloco.c();
            case 4:
                // Passes null to the context lookup and wraps the result in a new p_2 on every
                // invoke.
                return new com.moloco.sdk.internal.services.p_2(com.moloco.sdk.internal.android_context.b_2.a(null));
            case 5:
                return com.unity3d.ads.core.data.repository.AccelerometerRepository.a();
            case 6:
                return com.unity3d.services.core.di.ServiceProvider.U0();
            case 7:
                return com.unity3d.services.core.di.ServiceProvider.s3();
            default:
                return new java.util.ArrayList<>();
        }
    }
}
