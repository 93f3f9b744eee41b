// Stand-in for Yandex Ads SDK exit-info reader (yads.ExitInfoReader): only what the merged-lambda classes call.
package yads;

import android.app.ApplicationExitInfo;

public class ExitInfoReader {
    /** The stand-in reads the reason the process exited. */
    public static Object read(ApplicationExitInfo info) {
        return info.getReason();
    }
}
