package androidx.datastore.preferences.protobuf;

import android.util.Log;

import com.velvovik.mediation.AdMediationBase;
import com.velvovik.mediation.LogUtilsKt;

/** Log helper of the mediation SDK: a message with the throwable's stack trace. */
public final class ErrorLogger {

    public static void logWithStackTrace(String message, Throwable e, AdMediationBase base, int level) {
        LogUtilsKt.log(level, base, message + Log.getStackTraceString(e));
    }
}
