package com.velvovik.internal.content

import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.MediationNetwork
import com.velvovik.sdk.AdFormat
import errors.CASError

internal class InitResultRunnable(
    settings: MediationNetwork,
    val adapter: MainAdAdapter?,
    val format: AdFormat,
    val error: CASError,
    val owner: AdContentBase
) : Runnable {

    val setting = settings

    override fun run() {
        // "Core" settings refresh the loader instead of marking units.
        if (setting.identifier.startsWith("Core")) {
            adapter?.loader?.refresh(format, setting)
        } else if (adapter != null) {
            adapter.formatMediations[format.index]?.apply {
                val mask = setting.info.flags
                // A zero flag mask selects no units, so nothing is marked failed.
                if (mask == 0) {
                    return@apply
                }
                markFailed(secondaryUnits, mask, error)
                markFailed(primaryUnits, mask, error)
            }
        }
        // Loading resumes in every case.
        owner.loadState = 3
        owner.resumeLoading(format)
    }
}
