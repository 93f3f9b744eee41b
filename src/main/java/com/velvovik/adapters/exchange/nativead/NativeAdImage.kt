package com.velvovik.adapters.exchange.nativead

import org.json.JSONObject

/** An image asset of a native ad response: its URL and its type. */
internal class NativeAdImage(json: JSONObject) {
    val url: String = json.optString("url")
    val type: Int = json.optInt("type")
}
