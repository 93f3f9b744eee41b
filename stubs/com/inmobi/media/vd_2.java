// Stand-in for InMobi SDK video cache (com.inmobi.media.vd_2): only what the merged-lambda classes call.
package com.inmobi.media;

import java.io.File;

public class vd_2 {
    /** The stand-in accepts plain files. */
    public static boolean a(File file) {
        return file.isFile();
    }
}
