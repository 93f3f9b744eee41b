package com.velvovik.sdk

/** What the publisher learns of a shown ad. */
interface AdInstance : com.velvovik.mediation.AdMediationBase {
    val format: AdFormat
    val placement: String?
    val sourceTag: String
    val creativeId: String?
    val revenuePrecision: Int
    val revenue: Double
    val costPerMille: Double
    val adId: String?
    val sourceId: Int
    val sourceName: String
    val networkName: String?
}
