// Stand-in for InMobi SDK web view client (com.inmobi.media.f60): only what the merged-lambda classes call.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

public class f60 {
    /** The user denied the page's geolocation request. */
    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, false, false);
    }

    /** The user allowed the page's geolocation request. */
    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
    }
}
