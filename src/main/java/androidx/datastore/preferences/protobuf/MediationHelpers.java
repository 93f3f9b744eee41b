package androidx.datastore.preferences.protobuf;

import android.view.View;
import android.view.ViewGroup;

import com.velvovik.mediation.AdMediationBase;
import com.velvovik.mediation.LogUtilsKt;
import com.velvovik.mediation.bidding.BiddingRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/** Small helpers of the mediation SDK. */
public final class MediationHelpers {

    /** The extras of a network unit from its JSON settings; keys lowercased, empty text gives an empty map. */
    public static HashMap<String, Object> parseExtras(String json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        if (json == null || json.isEmpty()) return map;
        JSONObject object = new JSONObject(json);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key.toLowerCase(Locale.ROOT), object.get(key));
        }
        return map;
    }

    /** A price as text with three decimals. */
    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.3f", price);
    }

    /** The suffix of the preference keys kept per CAS id. */
    public static String prefsSuffix(String casId) {
        return casId.isEmpty() ? "" : "_" + casId;
    }

    /** Takes view out of its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The class of that name, or null when the app does not have it. */
    public static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /**
     * The bid of an OpenRTB bid response for the auction: the first bid of its seats, with the response's
     * currency. Null when the response is for another auction or holds no bid.
     */
    public static BiddingRequest findBid(String auctionId, JSONObject response) {
        if (!response.optString("id").equals(auctionId == null ? "" : auctionId)) return null;
        JSONArray seats = response.optJSONArray("seatbid");
        for (int i = 0; seats != null && i < seats.length(); i++) {
            JSONObject seat = seats.optJSONObject(i);
            JSONArray bids = seat == null ? null : seat.optJSONArray("bid");
            JSONObject bid = bids == null ? null : bids.optJSONObject(0);
            if (bid != null) return new BiddingRequest(auctionId, bid, response.optString("cur"));
        }
        return null;
    }

    /** Logs "label: text" on one line (verbose). */
    public static void logLine(AdMediationBase base, String label, String text) {
        if (LogUtilsKt.isLoggable(base, 2)) LogUtilsKt.log(2, base, label + ": " + text.replace('\n', ' '));
    }

    public static void runIfSet(Runnable task) {
        if (task != null) task.run();
    }
}
