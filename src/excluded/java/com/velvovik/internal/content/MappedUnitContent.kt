package com.velvovik.internal.content

import com.velvovik.internal.mediation.AdSource
import java.util.HashMap

internal class MappedUnitContent(
    extras: HashMap<String, Any?>,
    val unitLabel: String,
    val placement: String?,
    val source: AdSource
) : ContentUnit(extras) {

    /**
     * The reported network name is the unit label.
     */
    override fun getNetworkName() = unitLabel
}
