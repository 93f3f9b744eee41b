// Stand-in for ironSource SDK instance (com.ironsource.ue_2): only what the merged-lambda classes call.
package com.ironsource;

public class ue_2 {
    public Object listener;
}
