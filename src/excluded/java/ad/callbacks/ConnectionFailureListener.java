/*
 * Forwards Google Play services connection failures unchanged to xq.a; the listener holds no state
 * of its own.
 */
package ad.callbacks;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.xq;

public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        xq.a(connectionResult);
    }
}
