/*
 * Zero-argument a_2 supplier that defers one of three calls until invoke, using two objects
 * captured at construction.
 */
package ad.callbacks;

import android.content.Context;

import bm.a_2;

import com.inmobi.media.ph0;
import com.inmobi.media.s_2;
import com.inmobi.media.x_2;

import org.xmlpull.v1.XmlPullParser;

import yads.is5;
import yads.zs5;

public final class ParserTask implements a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ParserTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 0 pairs an XmlPullParser with a ph0, kind 1 a Context with an s_2, and every other
        // kind a zs5 with an is5. The order of first and second matters in each case.
        switch (kind) {
            case 0:

                return ph0.a((XmlPullParser) first, (ph0) second);
            case 1:

                return x_2.b((Context) first, (s_2) second);
            default:

                return zs5.a((zs5) first, (is5) second);
        }
    }
}
