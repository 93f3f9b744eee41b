// Stands in for the Vungle SDK's renamed image holder (com.vungle.ads.internal.util.j_2, not served): the bitmap
// it was last given and the value given with it.
package com.vungle.ads.internal.util;

import android.graphics.Bitmap;

public class j_2 {
    public Bitmap bitmap;
    public int value;
}
