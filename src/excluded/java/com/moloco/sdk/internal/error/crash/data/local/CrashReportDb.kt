package com.moloco.sdk.internal.error.crash.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [CrashReportEntity::class],
    version = 1,
    exportSchema = true,
)
internal abstract class CrashReportDb : RoomDatabase() {

    abstract fun crashReportDao(): CrashReportDao

    companion object CrashReportDbProvider {

        @Volatile
        private var instance: CrashReportDb? = null

        fun getDatabase(context: Context): CrashReportDb {
            // The second null check inside the lock stops two threads from building separate
            // databases. @Volatile makes the built instance visible to all threads.
            return instance ?: synchronized(this) {
                // The application context keeps the singleton from holding a short-lived context.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    CrashReportDb::class.java,
                    MOLOCO_CRASH_REPORTS_DATABASE_NAME,
                )
                    // Reports are also saved synchronously, so queries may run on the calling thread.
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}

private const val MOLOCO_CRASH_REPORTS_DATABASE_NAME = "moloco-crash-reports-db"
