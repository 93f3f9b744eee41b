package com.moloco.sdk.internal.services.config

import com.moloco.sdk.InitConfig
import com.moloco.sdk.internal.services.config.handlers.ConfigHandler

/** Keeps the latest [InitConfig] and the typed configs its [handlers] derive from it. */
internal class ConfigStoreImpl(private val handlers: List<ConfigHandler>) : ConfigStore {
    @Volatile
    private var config = InitConfig(emptyMap())

    @Volatile
    private var typed = emptyMap<Class<*>, Any>()

    /**
     * config and typed are written one after the other, so a reader between the two writes can see
     * the new config alongside the old typed map.
     */
    override fun setConfig(config: InitConfig) {
        this.config = config
        // The map is built in full before it is assigned, so readers see either the old map or the
        // new one. If two handlers share a configType, the later one wins.
        typed = handlers.associate { it.configType to it.handle(config) }
    }

    override fun hasKey(key: String) = config.values.containsKey(key)

    override fun getString(key: String) = config.values[key]

    /**
     * A type with no entry gives defaultValue. cast throws if the stored value is not of
     * classType.
     */
    override fun <T> getOrDefault(classType: Class<T>, defaultValue: T): T =
        typed[classType]?.let { classType.cast(it) } ?: defaultValue
}
