// Stand-in for ironSource SDK timer (com.ironsource.Fa): only what the merged-lambda classes call.
package com.ironsource;

public class Fa {
    public L2 last;
    public Long lastTime;

    public static void c(Fa target, L2 value, Long time) {
        target.last = value;
        target.lastTime = time;
    }
}
