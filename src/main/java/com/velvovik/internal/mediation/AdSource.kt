package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.internal.content.ExtrasStore
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.log
import com.velvovik.internal.main.Stats
import com.velvovik.mediation.core.BaseMediationAdapter

/**
 * One ad network the SDK knows: its ids, names, settings and, once created, its adapter.
 * The adapter class is loaded by name (com.velvovik.adapters.<name>Adapter unless given), so a network whose adapter is not in the app gets InvalidAdapter.
 */
class AdSource(
    val networkId: Int,
    val id: Int,
    val name: String,
    val displayName: String?,
    private val adapterClass: String?
) {
    val network: String
        get() = displayName ?: name

    /** Order of the network among the others; reported with its ad events. */
    var priority = 0

    /** The adapter version the configuration asks for. */

    var version = ""

    val settings = object : ExtrasStore(null) {
        override fun getNetworkName() = name
    }



    val stats = Stats(null)

    @JvmField
    var adapter: BaseMediationAdapter? = null

    /** The adapter of this network, created on first use when create is set. */
    fun createAdapter(create: Boolean): BaseMediationAdapter {
        synchronized(this) {
            adapter?.let { return it }
            if (!create) return InvalidAdapter

            val created = try {
                Class.forName(adapterClass ?: "com.velvovik.adapters.${name}Adapter").getDeclaredConstructor()
                    .also { it.isAccessible = true }.newInstance() as BaseMediationAdapter
            } catch (e: ReflectiveOperationException) {
                null
            } catch (e: LinkageError) {
                null
            } ?: InvalidAdapter.also {
                log(Log.WARN, ServiceLocator, "Ads configuration requires integration of $network adapter version $version")
            }
            if (created !== InvalidAdapter) created.config.networkId = id
            adapter = created
            synchronized(lock) { instances.add(this) }
            return created
        }
    }

    fun getAdapter(create: Boolean) = createAdapter(create)

    /** The settings of this network's adapter (its config, read through its first network entry). */
    fun getConfig() = createAdapter(true).config

    override fun toString() = name

    companion object {
        @JvmField
        val lock = Any()

        /** Known sources by id; gaps are null. */
        @JvmField
        val sources = ArrayList<AdSource?>()

        @JvmField
        val none = AdSource(0, -1, "None", null, null)

        /** Creatives served from a URL in the config. */
        @JvmField
        val direct = register(AdSource(12, 12, "Direct", null, null))

        @JvmField
        val aliasForId14 = register(AdSource(14, 14, "Exchange", null, null))


        @JvmField
        val aliasForId29 = register(AdSource(29, 29, "CrossPromo", null, null))

        init {
            // The networks whose adapters the app carries, under their ids in the mediation config.
            for ((id, name) in arrayOf(21 to "Talmevex", 17 to "Ogury", 18 to "Moloco", 25 to "YsoNetwork")) {
                register(AdSource(id, id, name, null, null))
            }
        }

        /** Sources whose adapter has been created. */
        @JvmField
        val instances = ArrayList<AdSource>()


        fun register(source: AdSource): AdSource {
            synchronized(lock) {
                while (sources.size <= source.id) sources.add(null)
                sources[source.id] = source
            }
            return source
        }

        /** The source of id, or none. */
        @JvmStatic
        fun getMediationById(id: Int): AdSource = synchronized(lock) { sources.getOrNull(id) } ?: none

        @JvmStatic
        fun findByName(name: String): AdSource? =
            synchronized(lock) { sources.firstOrNull { it != null && it.name.equals(name, true) } }
    }
}
