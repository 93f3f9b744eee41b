// Stand-in for an ironSource SDK class (com.ironsource.ob_2) that a merged-lambda case calls.
package com.ironsource;

public class ob_2 {
    public boolean retrying;

    public static void g(ob_2 target, boolean retry) {
        target.retrying = retry;
    }
}
