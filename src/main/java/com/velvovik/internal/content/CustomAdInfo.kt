/*
 * Parses a JSON string once, in the constructor, into read-only ad info values that the getters
 * return. The ad unit id is always "custom" and the network name is always null. cpm serves as
 * both price and revenue, and sourceCode serves as priority.
 */
package com.velvovik.internal.content

import com.velvovik.sdk.AdFormat
import org.json.JSONObject

class CustomAdInfo(json: String) : AdInfo2 {
    private val source: String
    private val sourceCode: Int
    private val format: AdFormat
    private val unitId: String
    private val creativeId: String?
    private val cpm: Double
    private val revenuePrecision: Int
    private val placement: String?

    init {
        // A malformed string throws JSONException. Missing keys take opt defaults: "" for strings,
        // 0 for ints and 0.0 for cpm.
        val obj = JSONObject(json)
        source = obj.optString("source")
        sourceCode = obj.optInt("sourceCode")
        // A missing or unlisted formatCode, such as 0 or 7, gives BANNER.
        format = when (obj.optInt("formatCode")) {
            1 -> AdFormat.INTERSTITIAL
            2 -> AdFormat.REWARDED
            3 -> AdFormat.APP_OPEN
            4 -> AdFormat.NATIVE
            5 -> AdFormat.MEDIUM_RECTANGLE
            6 -> AdFormat.INLINE_BANNER
            else -> AdFormat.BANNER
        }
        unitId = obj.optString("unit")
        // This value is null only when the key is absent. Any present value becomes its string, so
        // a JSON null becomes "null".
        creativeId = obj.opt("creative")?.toString()
        cpm = obj.optDouble("cpm", 0.0)
        revenuePrecision = obj.optInt("precision", 0)
        placement = obj.opt("placement")?.toString()
    }

    override fun getNetworkName(): String? {
        return null
    }

    override fun getAdUnitId(): String {
        // This is a constant. The parsed "unit" value is returned by getAdId instead.
        return "custom"
    }

    override fun getPriority(): Int {
        return sourceCode
    }

    override fun getPrice(): Double {
        return cpm
    }

    override fun getFormat(): AdFormat {
        return format
    }

    override val logTag: String
        get() = format.label


    override fun getSourceName(): String {
        return source
    }

    override fun getAdId(): String {
        return unitId
    }

    override fun getCreativeId(): String? {
        return creativeId
    }

    override fun getPlacement(): String? {
        return placement
    }

    override fun getRevenue(): Double {
        return cpm
    }

    override fun getRevenuePrecision(): Int {
        return revenuePrecision
    }
}
