/*
 * Parses a native ad JSON object into click link, trackers, title, images, numbered data values
 * and a VAST tag. The top-level link is read first; asset links are consulted only while no click
 * URL exists. mergeFrom fills this response's missing fields from another response and unions
 * their tracker lists. Most properties are written only here.
 */
package com.velvovik.adapters.exchange.nativead

import com.velvovik.adapters.exchange.api.rendering.AdRenderer
import org.json.JSONObject

internal class NativeAdResponse(jsonObject: JSONObject) {

    var renderer: AdRenderer? = null
    var clickUrl: String? = null
        private set
    var fallbackUrl: String? = null
        private set
    var trackers: ArrayList<String> = ArrayList()
        private set
    var clickTrackers: ArrayList<String> = ArrayList()
        private set
    var privacy: String? = null
        private set
    var title: String? = null
        private set
    var mainImage: NativeAdImage? = null
        private set
    var iconImage: NativeAdImage? = null
        private set
    var assetsUrl: String? = null
        private set
    /**
     * Indexed by data asset type, 0 to 12; types outside that range are dropped during parsing.
     */
    val dataValues = arrayOfNulls<String>(13)
    var vastTag: String? = null
        private set

    init {
        // Accepts either a wrapper that holds a native object or the native object itself.
        val root = jsonObject.optJSONObject("native") ?: jsonObject
        privacy = root.opt("privacy")?.toString()
        assetsUrl = root.opt("assetsurl")?.toString()
        parseLink(root)

        val imptrackers = root.optJSONArray("imptrackers")
        if (imptrackers != null) {
            var i = 0
            val length = imptrackers.length()
            while (i < length) {
                // Null and blank entries are skipped. For example, ["a", null, " "] adds only "a".
                val tracker = if (!imptrackers.isNull(i)) {
                    imptrackers.getString(i).takeIf { it.isNotBlank() }
                } else {
                    null
                }
                tracker?.let { trackers.add(it) }
                i++
            }
        }
        val eventTrackers = root.optJSONArray("eventtrackers")
        if (eventTrackers != null) {
            var i = 0
            val length = eventTrackers.length()
            while (i < length) {
                val eventTracker = eventTrackers.optJSONObject(i)
                if (eventTracker != null) {
                    // Each event tracker object with a url adds it to the same list, after the
                    // impression trackers.
                    val url = eventTracker.opt("url")?.toString()
                    if (url != null) trackers.add(url)
                }
                i++
            }
        }
        val assets = root.optJSONArray("assets")
        if (assets != null) {
            // Assets are walked from last to first, so for title, images, data and VAST tag the
            // earliest asset wins. For example, with titles at indexes 0 and 2, index 2 is written
            // first and then overwritten by index 0.
            var i = assets.length() - 1
            while (i >= 0) {
                // getJSONObject throws JSONException if an asset entry is not an object.
                val asset = assets.getJSONObject(i)
                if (clickUrl == null) parseLink(asset)
                asset.optJSONObject("title")?.let { title ->
                    title.opt("text")?.toString()?.takeIf { it.isNotBlank() }
                        ?.let { this.title = it }
                }
                asset.optJSONObject("img")?.let { mediaContent ->
                    val image = NativeAdImage(mediaContent)
                    if (image.url.isNotBlank()) {
                        // Only image type 3 becomes the main image; any other type value goes to
                        // the icon.
                        if (image.type == 3) {
                            mainImage = image
                        } else {
                            iconImage = image
                        }
                    }
                }
                asset.optJSONObject("data")?.let { dat ->
                    val type = dat.optInt("type", -1)
                    val value = dat.opt("value")?.toString()
                    // Type 5 with value "x" fills dataValues[5]. A missing type reads as -1 and,
                    // like 13, is ignored, as is a blank value.
                    if (type in 0..12 && !value.isNullOrBlank()) {
                        dataValues[type] = value
                    }
                }
                asset.optJSONObject("video")?.let { video ->
                    video.optString("vasttag")?.takeIf { it.isNotBlank() }
                        ?.let { vastTag = it }
                }
                i--
            }
        }
    }

    /**
     * Each scalar field is kept when set and taken from other only when null. fallbackUrl, vastTag
     * and renderer are left unchanged.
     */
    fun mergeFrom(other: NativeAdResponse) {
        if (clickUrl == null) {
            clickUrl = other.clickUrl
        }
        if (privacy == null) {
            privacy = other.privacy
        }
        if (title == null) {
            title = other.title
        }
        if (mainImage == null) {
            mainImage = other.mainImage
        }
        if (iconImage == null) {
            iconImage = other.iconImage
        }
        if (assetsUrl == null) {
            assetsUrl = other.assetsUrl
        }
        var i = 0
        while (i < dataValues.size) {
            val s = dataValues[i]
            // A blank slot counts as empty here, so other's value replaces it.
            if (s.isNullOrBlank()) {
                dataValues[i] = other.dataValues[i]
            }
            i++
        }
        // Trackers of both responses without duplicates
        trackers = ArrayList((other.trackers + trackers).distinct())
        clickTrackers = ArrayList((other.clickTrackers + clickTrackers).distinct())
    }

    /**
     * Whenever a link object exists, clickUrl and fallbackUrl are overwritten, becoming null if
     * their keys are absent. Click trackers are appended, so trackers from the top-level link and
     * asset links accumulate.
     */
    private fun parseLink(json: JSONObject) {
        json.optJSONObject("link")?.let { link ->
            clickUrl = link.opt("url")?.toString()
            fallbackUrl = link.opt("fallback")?.toString()
            val clicktrackers = link.optJSONArray("clicktrackers")
            if (clicktrackers != null) {
                var i = 0
                val length = clicktrackers.length()
                while (i < length) {
                    val tracker = if (!clicktrackers.isNull(i)) {
                        clicktrackers.getString(i).takeIf { it.isNotBlank() }
                    } else {
                        null
                    }
                    tracker?.let { clickTrackers.add(it) }
                    i++
                }
            }
        }
    }
}
