/*
 * Wraps two Android calls: looking up the Play Store package with PackageInfoFlags, and
 * registering a back callback.
 */
package com.applovin.adview;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class c_2 {
    // Looks up the installed Play Store package.
    public static PackageInfo a(PackageManager pm, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when that package is not installed, and callers must handle
        // it.
        return pm.getPackageInfo("com.android.vending", flags);
    }

    public static void c(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
