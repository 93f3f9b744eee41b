package com.moloco.sdk.internal.bidtoken;

import mm.z0_2;

import org.jetbrains.annotations.NotNull;

public final class BidTokenDefaults {

    @NotNull
    public static final tm.b_2 defaultBidToken;

    static {
        // Reading this field makes sure its holder class is initialized first.
        tm.c_2 ignored = z0_2.a;
        // Assigned only after the read above has initialized z0_2's class.
        defaultBidToken = tm.b_2.f;
    }
}
