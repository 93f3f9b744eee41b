// Stands in for the Vungle SDK's renamed image helper (com.vungle.ads.internal.util.i_2, not served): a(...) hands
// a bitmap to its holder (the case of ConsentStatusTask's merged lambda that is Vungle's).
package com.vungle.ads.internal.util;

import android.graphics.Bitmap;

public final class i_2 {
    public static void a(j_2 holder, Bitmap bitmap, int value) {
        holder.bitmap = bitmap;
        holder.value = value;
    }
}
