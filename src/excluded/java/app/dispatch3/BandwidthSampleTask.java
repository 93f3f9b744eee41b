/*
 * Bundles one bandwidth sample (duration, amount, rate) with a target so it can run later as a
 * Runnable. run() passes the three values either to BandwidthReporter.reportSample with the target
 * as a BandwidthListener, or to the listener of a BandwidthEstimator dispatcher Registration.
 */
package app.dispatch3;

import media.BandwidthEstimator;

import yads.BandwidthListener;
import yads.BandwidthReporter;

public final class BandwidthSampleTask implements Runnable {
    public final int duration;
    // selects the branch taken in run()
    public final int kind;
    public final long amount;
    public final long rate;
    /**
     * The runtime type must match kind: a BandwidthListener for kind 0, a Registration for any
     * other value. A mismatch throws ClassCastException inside run().
     */
    public final Object target;

    public BandwidthSampleTask(Object target, int duration, long amount, long rate, int kind) {
        this.kind = kind;
        this.target = target;
        this.duration = duration;
        this.amount = amount;
        this.rate = rate;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BandwidthReporter.reportSample((BandwidthListener) this.target, this.duration, this.amount, this.rate);
                return;
            default:
                ((BandwidthEstimator.Listener.Dispatcher.Registration) this.target).listener.onBandwidthSample(this.duration, this.amount, this.rate);
                return;
        }
    }
}
