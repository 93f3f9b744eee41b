/*
 * Dialog button listener that forwards each click to f60.b, together with the WebView geolocation
 * callback and origin captured at construction.
 */
package ad.callbacks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.f60;

public final class GeoPermissionAllowListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * The parameter order is origin then callback, the reverse of the field order.
     */
    public GeoPermissionAllowListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        f60.b(callback, origin, dialog, which);
    }
}
