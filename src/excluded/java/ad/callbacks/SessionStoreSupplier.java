/*
 * Deferred a_2 supplier that, on each invoke, builds its result from the captured Context through
 * one of two factories.
 */
package ad.callbacks;

import android.content.Context;

import bm.a_2;

import com.inmobi.media.x_2;

public final class SessionStoreSupplier implements a_2 {
    public final Context context;
    public final int kind;

    public SessionStoreSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return x_2.a(context);
            default:
                // Every non-zero kind passes this same fixed relative path along with the context.
                return l3.a_2.a(context, "aqs/sessionConfigsDataStore.data");
        }
    }
}
