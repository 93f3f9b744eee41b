/*
 * Kotlin Function2 that casts its first argument to String and its second to Map before calling
 * b70.a.
 */
package ad.callbacks;

import kotlin.jvm.functions.Function2;

import com.inmobi.media.b70;

import java.util.Map;

public final class MapStringHandler implements Function2 {

    @Override
    public final Object invoke(Object value, Object container) {
        return b70.a((String) value, (Map) container);
    }
}
