package androidx.datastore.preferences.protobuf;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/** Small helpers of the mediation SDK. */
public final class o1_2 {

    /** The extras of a network unit from its JSON settings; keys lowercased, empty text gives an empty map. */
    public static HashMap<String, Object> e(String json) throws JSONException {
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
    public static String i(double price) {
        return String.format(Locale.US, "%.3f", price);
    }

    /** The suffix of the preference keys kept per CAS id. */
    public static String j(String casId) {
        return casId.isEmpty() ? "" : "_" + casId;
    }

    /** Takes view out of its parent, if it has one. */
    public static void k(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The class of that name, or null when the app does not have it. */
    public static Class<?> g(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    public static void n(Runnable task) {
        if (task != null) task.run();
    }
}
