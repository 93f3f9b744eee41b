// Stand-in for ironSource SDK value (com.ironsource.L2): only what the merged-lambda classes call.
package com.ironsource;

public class L2 {
    public Object value;
}
