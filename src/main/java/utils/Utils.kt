/*
 * Static helpers callable from Java: gzip compression, error logging with a stack trace, and ad
 * source lookup by id or by name.
 */
package utils

import android.util.Log
import com.velvovik.internal.mediation.AdSource
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.log
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

object Utils {
    @JvmStatic
    fun gzip(bytes: ByteArray): ByteArray {
        // Initial capacity is half the input plus 32, e.g. 1000 bytes gives 532; the buffer grows
        // if needed.
        val out = ByteArrayOutputStream(bytes.size / 2 + 32)
        // use closes the gzip stream, which writes its trailer before toByteArray reads the
        // buffer.
        GZIPOutputStream(out).use { it.write(bytes) }
        return out.toByteArray()
    }

    /** Logs message followed by the stack trace of e. */
    @JvmStatic
    fun logError(e: Throwable, message: StringBuilder, base: AdMediationBase, level: Int) {
        log(level, base, message.append(Log.getStackTraceString(e)).toString())
    }

    @JvmStatic
    fun sourceByIndex(id: Int) = AdSource.getMediationById(id)

    @JvmStatic
    fun findSourceByName(name: String) = AdSource.findByName(name)
}
