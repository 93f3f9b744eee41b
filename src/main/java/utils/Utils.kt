package utils

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

object Utils {
    @JvmStatic
    fun gzip(bytes: ByteArray): ByteArray {
        val out = ByteArrayOutputStream(bytes.size / 2 + 32)
        GZIPOutputStream(out).use { it.write(bytes) }
        return out.toByteArray()
    }
}
