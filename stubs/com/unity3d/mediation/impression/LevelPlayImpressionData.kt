// Stand-in for the LevelPlay (Unity/ironSource mediation) SDK's impression data: the values it reports per impression.
package com.unity3d.mediation.impression

class LevelPlayImpressionData(
    val auctionId: String? = null,
    val adFormat: String? = null,
    val adNetwork: String? = null,
    val instanceName: String? = null,
    val instanceId: String? = null,
    val country: String? = null,
    val placement: String? = null,
    val revenue: Double? = null,
    val precision: String? = null,
    val ab: String? = null,
    val segmentName: String? = null,
    val encryptedCPM: String? = null,
    val creativeId: String? = null,
)
