// Stand-in for InMobi SDK view visibility hook (com.inmobi.media.pn0): only what the merged-lambda classes call.
package com.inmobi.media;

public class pn0 {
    public static void a(om.t_2 host, int visibility) {
        host.visibility = visibility;
    }
}
