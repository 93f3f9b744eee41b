/*
 * Static wrappers for framework calls tied to newer Android API levels: per-uid storage
 * statistics, exported receiver registration, notification colorizing and a configuration's color
 * mode. Each method forwards its arguments with no checks of its own.
 */
package app.dispatch2;

import android.app.Notification;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.storage.StorageManager;

import java.io.IOException;

public final class ApiLevelHelper {

  public static StorageStats queryStorageStats(StorageStatsManager manager, int uid) throws IOException {
      // StorageManager.UUID_DEFAULT is the default internal storage.
      return manager.queryStatsForUid(StorageManager.UUID_DEFAULT, uid);
  }

  public static Intent registerExportedReceiver(Context context, BroadcastReceiver receiver, android.content.IntentFilter filter) {
      // RECEIVER_EXPORTED lets other apps deliver broadcasts to this receiver. The returned Intent
      // is the current sticky broadcast matching the filter, or null if there is none.
      return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
  }

  public static void enableColorized(Notification.Builder builder) {
      builder.setColorized(true);
  }

  public static void setColorMode(Configuration config, int i) {
      // The int is stored unchanged, so the caller must supply a valid combination of
      // Configuration COLOR_MODE bits.
      config.colorMode = i;
  }
}
