// Stand-in for InMobi SDK value (com.inmobi.media.b70): only what the merged-lambda classes call.
package com.inmobi.media;

public class b70 {
    public Object value;

    public static Object a(String key, java.util.Map<?, ?> values) {
        return values.get(key);
    }

    public static Object m(String value) {
        return value;
    }
}
