/*
 * Turns the init config's flat string values into a typed CrashReportingConfig. getConfigType
 * names the class the result is filed under, and handle builds the result.
 */
package com.moloco.sdk.internal.services.config.handlers

import com.moloco.sdk.InitConfig
import com.moloco.sdk.internal.configs.CrashReportingConfig

/** Derives [CrashReportingConfig] from the init config: "CrashReportingEnabled" ("true") and "CrashReportingUrl". */
internal class CrashReportingConfigHandler : ConfigHandler {
    override fun getConfigType(): Class<*> = CrashReportingConfig::class.java

    /**
     * A missing or non-"true" enabled value gives false, because String?.toBoolean() is true only
     * for "true" in any case. A missing URL gives the empty string.
     */
    override fun handle(config: InitConfig): Any = CrashReportingConfig(
        enabled = config.values["CrashReportingEnabled"].toBoolean(),
        url = config.values["CrashReportingUrl"].orEmpty(),
    )
}
