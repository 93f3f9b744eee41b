/*
 * Wraps one target object for several callback interfaces with no kind switch. Each override casts
 * target to its own type, so only the one that matches how the adapter was built can succeed. The
 * session constructor keeps just the track and drops the dispatcher.
 */
package app.bridge2;

import app.events.ParcelableHelper;
import app.inject.InstanceProvider;
import app.session.SessionListener;

import com.google.android.gms.internal.ads.yh3;
import com.ironsource.Gc;
import com.ironsource.j9_2;

import yads.tp0;

/**
 * Shared callback implementation for instance creation, flags, lookups and session events.
 */
public final class InstanceAdapter implements
        InstanceFactory, Gc,
        InstanceProvider, ParcelableHelper.ParcelableReader {

    public final Object target;

    public InstanceAdapter(Object o) {
        this.target = o;
    }

    public InstanceAdapter(SessionListener.EventDispatcher ac, yh3 track) {
        this.target = track;
    }

    @Override
    public void a(boolean c2) {
        j9_2.c((j9_2) target, c2);
    }

    @Override
    public Object newInstance() {
        Class valueType = (Class) this.target;
        try {
            // Exception is caught broadly so that any allocation failure, checked or not, becomes
            // a RuntimeException that names the type and suggests remedies in its message.
            return UnsafeAllocator.instance.allocate(valueType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + valueType
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }

    @Override
    public Object get() {
        return tp0.j((tp0) target);
    }

    @Override
    public void invoke(Object o) {
        SessionListener l = (SessionListener) o;
        l.onEvent((yh3) target);
    }
}
