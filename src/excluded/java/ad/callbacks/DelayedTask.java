/*
 * Runnable that replays a captured call later. Each of its two constructors fixes kind, so the
 * stored argument types match the branch that run() takes.
 */
package ad.callbacks;

import com.inmobi.media.b70;
import com.inmobi.media.p6_2;

import java.util.concurrent.CopyOnWriteArraySet;

import yads.r13;
import yads.u13;

public final class DelayedTask implements Runnable {
    /**
     * Set only by the constructors: 0 for the p6_2 form and 1 for the set form.
     */
    public final int kind;
    public final Object first;
    /**
     * Handed unchanged to whichever helper run() calls.
     */
    public final int value;
    public final Object second;

    public DelayedTask(p6_2 first, b70 second, int value) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    public DelayedTask(CopyOnWriteArraySet first, int value, r13 second) {
        kind = 1;
        this.first = first;
        this.value = value;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:

                p6_2.a((p6_2) first, (b70) second, value);
                break;
            default:

                u13.a((CopyOnWriteArraySet) first, value, (r13) second);
                break;
        }
    }
}
