/*
 * Describes one configured mediation network entry: its source, label, raw settings string and
 * level, with extras parsed from the settings. Entries are built in code or from a JSON object.
 * For JSON, the numeric id is resolved to an AdSource, and a new source is created and registered
 * in the shared list when the id is unknown. The unit name, made of the source name plus an
 * optional label, serves both as toString and in error messages.
 */
package com.velvovik.internal.mediation

import android.util.Log
import androidx.datastore.preferences.protobuf.MediationHelpers

import com.velvovik.internal.content.ExtrasStore
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AdSourceInfo


import org.json.JSONObject

import utils.Utils

class MediationNetworkSource(
    val source: AdSource,
    val label: String,
    val settings: String,
    val level: Int
) : ExtrasStore(null), AdSourceInfo {

    constructor(source: AdSource, label: String = "") : this(source, label, "", 0)

    /**
     * Missing fields default to empty strings and level 0; sourceFromJson resolves the id.
     */
    constructor(o: JSONObject) : this(
        sourceFromJson(o),
        o.optString("label"),
        o.optString("settings"),
        o.optInt("lvl", 0)
    )

    override fun getSourceLabel(): String {
        return label
    }

    override fun initExtras() {
        val logger = ServiceLocator

        val sourceName = buildUnitName()
        val errorMessage = "Invalid json $sourceName: $settings"
        try {
            // On bad JSON the error is logged with the unit name and the raw settings, and extras
            // keep their previous value.
            extras = MediationHelpers.parseExtras(settings)
        } catch (ae: AssertionError) {
            throw ae
        } catch (e: Throwable) {
            Utils.logError(e, StringBuilder(errorMessage).append(' '), logger, Log.ERROR)
        }
    }

    fun buildUnitName(): String {
        val label = label
        // For example, a source named X gives "X" with an empty label and "X_b" with label b; the
        // display name is used instead of name when it is set.
        if (label.isEmpty()) {
            return source.displayName ?: source.name
        }
        val sourceName = source.displayName ?: source.name
        return StringBuilder(sourceName).append('_').append(label).toString()
    }

    override fun toString(): String {
        return buildUnitName()
    }

    override fun getNetworkName() = label

    /** The label the unit id is read under for networks without a unit id key. */
    val identifier: String
        get() = label

    val network: AdSource
        get() = source

    fun getAdapter(create: Boolean) = source.createAdapter(create)

    fun findValue(key: String) = getValue(key)

    companion object {
        /** The source of the network with that id. */
        fun instance(id: Int) = AdSource.getMediationById(id)


        // Maps the network id to a source, registering unknown ids in the shared list
        private fun sourceFromJson(json: JSONObject): AdSource {
            // A missing id becomes 1, and a few fixed ids map straight to preset sources without
            // touching the shared list.
            val id = json.optInt("id", 1)
            return when (id) {
                14 -> AdSource.aliasForId14
                29 -> AdSource.aliasForId29
                44, 53 -> AdSource.aliasForId14
                77 -> AdSource.aliasForId29
                67 -> Utils.sourceByIndex(2)
                68 -> Utils.sourceByIndex(26)
                else -> synchronized(AdSource.lock) {
                    // The shared list is read and grown under AdSource.lock, and getOrNull also
                    // returns null for a negative id.
                    var source = AdSource.sources.getOrNull(id)
                    if (source == null) {
                        val net = json.opt("net")?.toString()
                        if (net == "AdMob") {
                            source = AdSource(30, id, "DSPExchange", null, null)
                        } else {
                            if (net != null) {
                                val knownSource = Utils.findSourceByName(net)
                                if (knownSource != null) {
                                    // A source found by name is returned without being stored
                                    // under this id, so the lookup repeats on every parse.
                                    return knownSource
                                }
                            }
                            source = AdSource(32, id, net ?: "Custom", null, null)
                        }
                        // Negative ids are never stored. The list is padded with nulls up to the
                        // id: with size 3 and id 5, nulls go at 3, 4 and 5 before slot 5 is set.
                        if (id >= 0) {
                            val sources = AdSource.sources
                            while (sources.size <= id) {
                                sources.add(null)
                            }
                            sources[id] = source
                        }
                    }
                    source
                }
            }
        }
    }

}
