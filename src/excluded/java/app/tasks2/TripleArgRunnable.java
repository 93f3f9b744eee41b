/*
 * Deferred three-argument call: code 0 forwards to Completable.c with a ResultCallback and an
 * untyped value, and any other code forwards two strings to a_2.n. The arguments are cast only
 * when run() executes, so wrong types fail then.
 */
package app.tasks2;

/**
 * Runs one of several deferred three-argument calls, selected by {@code code}.
 */
public final class TripleArgRunnable implements java.lang.Runnable {
    public final int code;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public TripleArgRunnable(int code, Object arg1, Object arg2, Object arg3) {
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                com.ogury.ad.async.Completable.c((com.ogury.ad.async.Completable) arg1, (app.callbacks.ResultCallback) arg2, arg3);
                break;
            default:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) arg1, (String) arg2, (String) arg3);
        }
    }
}
