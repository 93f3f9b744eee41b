/*
 * Static wrapper around the PackageManager.getPackageInfo overload that takes PackageInfoFlags.
 */
package ad.callbacks;

import android.content.pm.PackageManager;

public final class PackageInfoQuery {

    /**
     * Throws NameNotFoundException when no package with that name is installed or visible; the
     * PackageInfo it finds is not returned.
     */
    public static void queryPackageInfo(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(packageName, packageInfoFlags);
    }
}
