package com.velvovik.internal.main

import com.velvovik.internal.mediation.MediationNetworkSource
import org.json.JSONObject

/**
 * The mediation settings of one CAS id: the networks, and per format their weights and prices
 * (indexed like sources), plus the global values read by key.
 */
class AdapterConfig(val json: JSONObject = JSONObject()) {

    val sources: List<MediationNetworkSource> = json.optJSONArray("networks")?.let { array ->
        List(array.length()) { MediationNetworkSource(array.getJSONObject(it)) }
    } ?: emptyList()

    val weights: Array<FloatArray?> = perFormat("weights")

    val prices: Array<FloatArray?> = perFormat("prices")

    /** Per format, the aggregator network that serves it instead of the SDK, or null. */
    val aggregator: Array<String?> = json.optJSONArray("aggregator").let { array ->
        Array(7) { array?.optString(it)?.ifEmpty { null } }
    }

    /** Banner refresh interval in seconds. */

    val priority = json.optInt("banner_refresh", 30)

    val creative: String? = json.optString("creative").ifEmpty { null }

    val primaryAppId: String? = json.optString("admob_app_id").ifEmpty { null }

    val secondaryAppId: String? = json.optString("app_id").ifEmpty { null }

    val consentConfig: JSONObject? = json.optJSONObject("consent")

    val interstitialInterval = json.optInt("inter_interval", -1)

    val flags = json.optInt("flags", 0)

    val currencyConversionRate = json.optDouble("currency_rate", 1.0).toFloat()

    fun getValue(key: String): Any? = json.opt(key)

    private fun perFormat(key: String): Array<FloatArray?> {
        val byFormat = json.optJSONArray(key)
        return Array(7) { format ->
            byFormat?.optJSONArray(format)?.let { values -> FloatArray(values.length()) { values.optDouble(it).toFloat() } }
        }
    }
}
