/*
 * Extras-backed content unit that reports unitLabel as its network name and carries a placement
 * and its AdSource.
 */
package com.velvovik.internal.content

import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.content.ExtrasStore as ContentUnit
import java.util.HashMap

class MappedUnitContent(
    extras: HashMap<String, Any>?,

    val unitLabel: String,
    val placement: String?,
    val source: AdSource
) : ContentUnit(extras) {

    override fun getNetworkName() = unitLabel
}
