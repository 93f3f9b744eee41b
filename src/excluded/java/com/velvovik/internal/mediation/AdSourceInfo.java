/*
 * Mutable record of one ad source's placement ID, unit, listener, extra values, loaded flag, error
 * message and ad data.
 */
package com.velvovik.internal.mediation;

import java.util.HashMap;

public final class AdSourceInfo implements v9.a_2.a_3 {

    public String placementId = "";
    public u9.k_2 adUnit;
    public u9.i_2 listener;
    public final HashMap extras = new HashMap<>();
    public boolean loaded;
    public String errorMessage;
    public String adData;
}
