// Stand-in for Yandex Ads SDK context holder (yads.we0): only what the merged-lambda classes call. Hands its input
// back.
package yads;

import android.content.Context;

public class we0 {
    public static Object b(Context context) {
        return context;
    }
}
