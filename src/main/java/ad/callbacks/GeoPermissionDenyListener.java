/*
 * Dialog button listener that carries the captured geolocation callback and origin with each
 * click, like the allow listener, but forwards to f60.a.
 */
package ad.callbacks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.f60;

public final class GeoPermissionDenyListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoPermissionDenyListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the helper differs from the allow listener; the pressed button index is passed
        // through unchanged.
        f60.a(callback, origin, dialog, which);
    }
}
