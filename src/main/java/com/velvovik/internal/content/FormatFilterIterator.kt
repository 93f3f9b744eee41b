/*
 * Yields the AdapterConfig sources whose source id equals format and which have a positive weight
 * at the same position in at least one non-null weights array. The iterator looks ahead: advance
 * runs in init and after each next, so nextItem always holds the upcoming match or null. A null
 * config gives an empty iteration.
 */
package com.velvovik.internal.content

import com.velvovik.internal.main.AdapterConfig
import com.velvovik.internal.mediation.MediationNetworkSource

@Suppress("IntroduceWhenSubject")
class FormatFilterIterator(
    private val source: AdapterConfig?,
    private val format: Int
) : Iterator<MediationNetworkSource> {

    private var index = 0
    private var nextItem: MediationNetworkSource? = null

    init {
        advance()
    }

    private fun advance() {
        nextItem = null
        source ?: return
        while (index < source.sources.size) {
            // The position is captured before the increment so the weight lookup uses the item's
            // own index. For example, the item at 2 checks weights[2] in each array.
            val position = index++
            val item = source.sources[position]

            if (item.source.id != format) {
                continue
            }

            for (weights in source.weights) {
                if (weights == null) continue
                // A weights array shorter than the source list gives no weight for that position.
                val weight = weights.getOrNull(position)
                if (weight != null && weight > 0f) {
                    nextItem = item
                    return
                }
            }
        }
    }

    /**
     * This peeks at the upcoming item without advancing.
     */
    val current: MediationNetworkSource?
        get() = nextItem

    override fun hasNext(): Boolean {

        return nextItem != null
    }

    override fun next(): MediationNetworkSource {
        // Calling next after hasNext returns false throws NullPointerException.
        val item = nextItem!!
        advance()
        return item
    }
}
