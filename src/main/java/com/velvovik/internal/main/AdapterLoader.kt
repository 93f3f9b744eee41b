package com.velvovik.internal.main

import android.util.Log
import androidx.datastore.preferences.protobuf.MediationHelpers
import com.velvovik.internal.content.CasLoadedAd
import com.velvovik.internal.http.HttpUtils.executeSync
import com.velvovik.internal.http.HttpUtils.getResponseBody
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

/**
 * Holds the mediation config of one CAS id and what the formats take from it. The config is fetched from
 * `<url>?id=<CAS id>`; the last good one is kept in preferences and used when a fetch fails.
 */
class AdapterLoader(val casId: String) : AdMediationBase {

    override val logTag: String
        get() = "Main > Config"

    /** The config server's URL, set by the start. */
    @Volatile
    var url: String? = null

    val lock = Any()

    @Volatile
    var config = AdapterConfig()

    val stats = Stats(casId)

    /** Core sources per format, picked once from the config. */
    val sourcesByFormat = arrayOfNulls<MutableList<MediationNetworkSource>>(7)

    /** The CPM of the last impression per format. */
    val lastCpm = DoubleArray(7)

    /** Takes the config from the server, else the kept one; false when there is neither. */
    fun load(): Boolean {
        val suffix = MediationHelpers.prefsSuffix(casId)
        val prefs = ServiceLocator.preferences()
        val fetched = try {
            val url = url ?: throw IOException("Config URL not set")
            Request.Builder().url(url.toHttpUrl().newBuilder().addQueryParameter("id", casId).build())
                .executeSync(this).use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val text = response.getResponseBody() ?: throw IOException("No body")
                    text to AdapterConfig(JSONObject(text))
                }
        } catch (e: Exception) {
            log(Log.WARN, this, "Fetch failed: $e")
            null
        }
        if (fetched != null) {
            prefs.edit().putString("adsremote$suffix", fetched.first)
                .putLong("adsremotelasttime$suffix", System.currentTimeMillis()).apply()
        }
        val next = fetched?.second ?: try {
            AdapterConfig(JSONObject(prefs.getString("adsremote$suffix", null) ?: return false)).also {
                log(Log.INFO, this, "Using the kept config")
            }
        } catch (e: Exception) {
            log(Log.ERROR, this, "Kept config unreadable: $e")
            return false
        }
        synchronized(lock) {
            config = next
            sourcesByFormat.fill(null)
        }
        return true
    }

    fun removeSource(format: AdFormat, source: MediationNetworkSource) {
        synchronized(lock) { sourcesByFormat[format.index]?.remove(source) }
    }

    /** Drops a core source whose initialisation failed, so the format picks its next core source. */
    fun refresh(format: AdFormat, source: MediationNetworkSource) {
        synchronized(lock) { sourcesByFormat[format.index]?.remove(source) }
    }

    fun updateRevenue(impression: CasLoadedAd, pastCpm: Double) {
        lastCpm[impression.format.index] = impression.costPerMille
    }
}
