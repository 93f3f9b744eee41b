/*
 * Adapts two callback interfaces onto static helpers and passes the stored owner and callback
 * along with each call. Each method casts these fields to the types its helper expects, so an
 * instance built with objects of other types fails with ClassCastException.
 */
package app.dispatch2;

import com.ogury.ad.internal.nc_2;
import com.ogury.ad.internal.s7_2;
import com.ogury.core.internal.datastore.datastore.OnDataStoreChangeListener;

import yads.b93;
import yads.oe_2;
import yads.qe_2;
import yads.r13;
import yads.si0;

public final class DataStoreListenerAdapter implements OnDataStoreChangeListener, r13 {

    public final Object owner;
    public final Object callback;

    public DataStoreListenerAdapter(Object owner, Object callback) {
        this.owner = owner;
        this.callback = callback;
    }

    // Forwards onDataStoreChanged(String) to s7_2.a.
    @Override
    public void onDataStoreChanged(String key) {
        s7_2.a((s7_2) owner, (nc_2) callback, key);
    }

    // Forwards invoke to si0.a(oe_2, b93, qe_2).
    @Override
    public void invoke(Object arg) {
        // The argument is cast to qe_2 before the helper runs, so a value of any other type throws
        // ClassCastException.
        si0.a((oe_2) owner, (b93) callback, (qe_2) arg);
    }
}
