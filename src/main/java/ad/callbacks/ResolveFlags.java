/*
 * Supplies a ResolveInfoFlags built from 0L, so no resolve flags are set.
 */
package ad.callbacks;

import android.content.pm.PackageManager;

public final class ResolveFlags {

    public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
