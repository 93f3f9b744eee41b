/*
 * One-argument l_2 adapter that forwards two captured objects plus the invoke argument to vt.a or
 * bm1.a, depending on kind.
 */
package ad.callbacks;

import bm.l_2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.vt;

import yads.bm1;
import yads.hb1;

public final class ResultHandler implements l_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only kind 0 selects the vt path with an InMobiNative argument; every other kind expects
        // a String argument for bm1.a.
        switch (kind) {
            case 0:
                return vt.a((vt) first, (AdMetaInfo) second, (InMobiNative) arg);
            default:
                return bm1.a((bm1) first, (hb1) second, (String) arg);
        }
    }
}
