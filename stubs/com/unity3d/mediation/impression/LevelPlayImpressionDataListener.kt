// Stand-in for the LevelPlay (Unity/ironSource mediation) SDK's impression-data listener.
package com.unity3d.mediation.impression

interface LevelPlayImpressionDataListener {
    fun onImpressionSuccess(impressionData: LevelPlayImpressionData)
}
