/*
 * Defers a callback chosen by an integer kind on an untyped target and payload; every kind but 5
 * does nothing.
 */
package callbacks;

import com.velvovik.internal.content.AbstractAdContent2;
import com.velvovik.internal.content.CasLoadedAd;

/** Kind 5: reports an impression to the ad instance. */
public final class CallbackRunner3 implements Runnable {

    private final int kind;
    private final Object target;
    private final Object payload;

    public CallbackRunner3(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Both casts happen only here, so a wrong type fails when run executes.
        if (kind == 5) ((AbstractAdContent2) target).onImpression((CasLoadedAd) payload);
    }
}
