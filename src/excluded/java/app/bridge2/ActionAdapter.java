/*
 * Adapts one stored target object to several single-method callback interfaces, and the int kind
 * chooses the branch only in invoke. The other overrides ignore kind and each cast target to the
 * one type they need. The three-argument constructor always fixes kind at 5, while the
 * two-argument one takes any kind. A wrong pairing of kind, target and argument shows up as a
 * ClassCastException when the callback fires.
 */
package app.bridge2;

import app.drm.DrmListener;
import app.errors.ConstructionException;
import app.events.ParcelableHelper;
import app.inject.InstanceProvider;
import app.media.PlaybackInfo;
import app.media.PlayerEvents;
import app.playback.PlaybackEvents;
import app.source.ValueSource;
import app.util.Transforms;

import com.applovin.impl.c3_2;
import com.applovin.impl.m5_2;
import com.ironsource.Aa;
import com.ironsource.L2;
import com.ironsource.N2;

import java.util.List;

import yads.n34;
import yads.r13;
import yads.t34;
import yads.tp0;
import yads.xx1;

/**
 * Shared callback implementation; {@code kind} selects the behaviour where several
 * callbacks share one method.
 */
public final class ActionAdapter implements
        InstanceFactory, ValueSource,
        N2, Transforms.Transform,
        ParcelableHelper.ParcelableReader,
        InstanceProvider, r13 {

    /**
     * Read only by invoke: 4 and 7 pick listener events, 5 delivers nothing, and any other value
     * goes to the default delegation.
     */
    public final int kind;
    public final Object target;

    public ActionAdapter(DrmListener.EventDispatcher ac, Object zRef, long timeoutMs) {
        this.kind = 5;
        this.target = zRef;
    }

    public ActionAdapter(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public L2 a(boolean c2) {
        return Aa.b((Aa) target, c2);
    }

    @Override
    public Object apply(Object o) {
        return c3_2.t((c3_2) target, (m5_2) o);
    }

    @Override
    public Object newInstance() {
        // Every call throws, using target as the exception message, so this factory never yields
        // an instance.
        throw new ConstructionException((String) target);
    }

    @Override
    public Object get() {
        return tp0.n((tp0) target);
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 4:
                ((PlayerEvents.Listener) o).onPlaybackStateChanged(((PlaybackInfo) target).playbackState);
                return;
            case 5: {
                ((DrmListener) o).getClass();
                return;
            }
            case 7:
                ((PlaybackEvents.Listener) o).onCues((List) target);
                return;
            default:
                xx1.g((n34) target, (t34) o);
                return;
        }
    }
}
