package com.moloco.sdk.internal.error.crash.anr;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastEntry;

import java.util.Comparator;

/**
 * Orders entries by their sort key; {@code mode} selects which entry type is compared.
 */
public final class KeyComparator implements Comparator {
    public final int mode;

    public KeyComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Mode 0 casts both arguments to AnrEntry; any other mode casts to VastEntry. Passing the
        // other type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return pl.b_2.a(((AnrEntry) first).sortKey, ((AnrEntry) second).sortKey);
            default:
                return pl.b_2.a(((VastEntry) first).sortKey, ((VastEntry) second).sortKey);
        }
    }
}
