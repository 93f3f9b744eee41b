// Stand-in for Google Mobile Ads internal value (com.google.android.gms.internal.ads.yh3): only what the merged-lambda classes call.
package com.google.android.gms.internal.ads;

public class yh3 {
    public Object value;
}
