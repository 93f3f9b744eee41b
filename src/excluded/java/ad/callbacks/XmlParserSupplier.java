/*
 * Deferred a_2 supplier that, when invoke fires, runs either a ph0 parsing call or an x_2 call
 * with the captured objects.
 */
package ad.callbacks;

import android.content.Context;

import bm.a_2;

import com.inmobi.media.am_2;
import com.inmobi.media.ph0;
import com.inmobi.media.x_2;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParserSupplier implements a_2 {
    public final Object first;
    public final Object second;
    public final int kind;

    public XmlParserSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Any non-zero kind takes the x_2 path, which expects first to be an am_2 and second a
        // Context; this is the reverse of ParserTask's Context-first order for x_2.b.
        switch (kind) {
            case 0:

                return ph0.f((XmlPullParser) first, (ph0) second);
            default:

                return x_2.b((am_2) first, (Context) second);
        }
    }
}
