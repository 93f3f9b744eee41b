/*
 * Runs one of two actions with a stored object and a long amount. Selector 0 passes both to
 * bg_2.a. Every other value forwards the amount through the callback's chain of fields b, this$0
 * and r to g.
 */
package app.dispatch2;

import com.ogury.ad.internal.bg_2;

public final class LongArgRunnable implements Runnable {

    public final long amount;
    public final Object target;
    public final int selector;

    /**
     * Parameters come in the order target, amount, selector, unlike the field order.
     */
    public LongArgRunnable(final Object target, final long amount, final int selector) {
        this.selector = selector;
        this.target = target;
        this.amount = amount;
    }

    @Override
    public final void run() {
        final long amount = this.amount;
        final Object target = this.target;
        switch (this.selector) {
            default: {
                final m4.g_2 callback = (m4.g_2) target;
                callback.getClass();
                final int ignored = e4.e0_2.a_5;
                callback.b.this$0.r.g(amount);
                return;
            }
            case 0: {
                bg_2.a((bg_2) target, amount);
            }
        }
    }
}
