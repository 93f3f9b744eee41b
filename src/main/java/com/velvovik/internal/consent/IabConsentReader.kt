/*
 * Mirrors IAB consent keys from SharedPreferences as they change and answers whether the user
 * consents. onSharedPreferenceChanged copies each known IABTCF, IABUSPrivacy and IABGPP value into
 * a field, resets every field when given a null key, and ignores other keys. hasUserConsent reads
 * the GPP header first, checking each section listed in gppSectionIds through sectionConsent, and
 * caches the first answer in cachedGdprApplies. If no section answers, it falls back to the US
 * privacy string. The companion maps CMP ids to names and logs values in debug mode.
 */
package com.velvovik.internal.consent

import android.util.Log
import android.content.SharedPreferences
import android.util.Base64
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.log

class IabConsentReader : SharedPreferences.OnSharedPreferenceChangeListener {

    @JvmField
    var tcfPurposeConsents: String? = null

    @JvmField
    var tcfLegitimateInterests: String? = null

    @JvmField
    var tcString: String? = null

    @JvmField
    var usPrivacyString: String? = null

    @JvmField
    var policyVersion = 0

    @JvmField
    var cmpSdkVersion = 0

    @JvmField
    var cmpSdkId = 0

    /**
     * Null when the key is missing or negative; see the IABTCF_gdprApplies branch.
     */
    @JvmField
    var gdprApplies: Boolean? = null

    @JvmField
    var gppHeaderString: String? = null

    @JvmField
    var gppSectionIds: IntArray? = null

    /**
     * Holds the last answer taken from the GPP sections, not the gdprApplies value; it is cleared
     * when the GPP header changes or all preferences are reset.
     */
    @JvmField
    var cachedGdprApplies: Boolean? = null

    /**
     * Reads two adjacent bits of one GPP section. It returns null if the text is not valid Base64
     * or the section id is not handled, false if the first bit is 1, true if only the second bit
     * is 1, and null if neither is set or the bytes run out.
     */
    private fun sectionConsent(sectionId: Int, encoded: String): Boolean? {
        val byteSequence = try {
            // GPP text uses the URL-safe alphabet, so '-' and '_' become '+' and '/' before a
            // standard decode.
            Base64.decode(
                encoded.replace('-', '+')
                    .replace('_', '/'), Base64.NO_WRAP
            )
        } catch (e: Exception) {
            return null
        }

        // Bit offset of the opt-out flags for the given GPP section
        val bitOffset: Int
        when (sectionId) {
            7 -> {
                bitOffset = 18
            }

            8, 9, 10, 12, 13, 14, 15, 16, 17, 19, 20, 21, 22, 23 -> {
                bitOffset = 12
            }

            11, 18 -> {
                bitOffset = 14
            }

            else -> return null
        }
        // Bits count from the most significant bit of each byte. For offset 18 that is byte 2,
        // shift 5, and the next bit, 19, is byte 2, shift 4. For offset 12 it is byte 1, shifts 3
        // and 2.
        val byteIndex = bitOffset / 8
        val bitIndex = 7 - bitOffset % 8
        // A section too short to hold the bit gives -1, which counts as unset.
        val saleOptOutNotice = if (byteIndex >= byteSequence.size) -1
        else byteSequence[byteIndex].toInt() shr bitIndex and 1

        if (saleOptOutNotice == 1) return false

        val byteIndex2 = (bitOffset + 1) / 8
        val bitIndex2 = 7 - (bitOffset + 1) % 8
        val saleOptOutSelected = if (byteIndex2 >= byteSequence.size) -1
        else byteSequence[byteIndex2].toInt() shr bitIndex2 and 1
        if (saleOptOutSelected == 1) return true

        return null
    }

    fun hasUserConsent(): Boolean? {
        cachedGdprApplies?.let {
            return it
        }
        val header = gppHeaderString
        val sectionIds = gppSectionIds
        // Only headers starting with "DB" are read. Sections follow the header after '~', so the
        // id at index i pairs with part i + 1; for example, "DBxx~A~B" with ids [7, 8] checks "A"
        // as section 7 and "B" as section 8.
        if (header != null && sectionIds != null && header.startsWith("DB")) {
            val parts = header.split("~")
            sectionIds.forEachIndexed { index, sectionId ->
                val element = parts.getOrNull(1 + index)
                // getOrNull gives null when there are fewer parts than ids, and this check skips
                // those.
                if (element is String) {
                    val result = sectionConsent(sectionId, element)
                    if (result != null) {
                        // The first section that gives an answer wins and is cached. A later
                        // change to the US privacy string or the section ids leaves that answer in
                        // place until the header changes.
                        cachedGdprApplies = result
                        return result
                    }
                }
            }
        }
        val usPrivacy = usPrivacyString
        // Uses the third character of the US privacy string: 'Y' gives true and 'N' gives false.
        // Anything else, a shorter string or no string gives null; for example, "1YNN" gives
        // false.
        val optOutSale = usPrivacy?.getOrNull(2)
        when (optOutSale) {
            'Y' -> return true
            'N' -> return false
        }
        return null
    }

    fun readGppSections(preferences: SharedPreferences) {
        // The value holds ids joined by '_', so "7_8" gives [7, 8]. Parts that are not integers
        // are dropped, and a missing key gives null.
        gppSectionIds = preferences.getString(
            "IABGPP_GppSID",
            null
        )?.let { string ->
            logDebug(string, "IABGPP_GppSID")
            val ids = ArrayList<Int>()
            for (next in string.split('_')) {
                val id = next.toIntOrNull()
                if (id != null) ids.add(id)
            }
            ids.toIntArray()
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key, as Android sends when the preferences are cleared, returns every field to
        // its empty value.
        if (key == null) {
            tcfPurposeConsents = null
            tcfLegitimateInterests = null
            tcString = null
            usPrivacyString = null
            policyVersion = 0
            cmpSdkVersion = 0
            cmpSdkId = 0
            gdprApplies = null
            gppHeaderString = null
            gppSectionIds = null
            cachedGdprApplies = null
            return
        }
        if (!key.startsWith("IAB")) return

        when (key) {
            "IABUSPrivacy_String" -> {
                usPrivacyString = sharedPreferences.getString(key, null)
                logDebug(usPrivacyString, key)
            }
            "IABTCF_TCString" -> {
                tcString = sharedPreferences.getString(key, null)
                logDebug(tcString, key)
            }
            "IABTCF_PurposeConsents" -> {
                tcfPurposeConsents = sharedPreferences.getString(key, null)
                logDebug(tcfPurposeConsents, key)
            }
            "IABGPP_HDR_GppString" -> {
                gppHeaderString = sharedPreferences.getString(key, null)
                // The cached GPP answer is dropped so that hasUserConsent reparses the new header.
                cachedGdprApplies = null
                logDebug(gppHeaderString, key)
            }
            "IABTCF_PurposeLegitimateInterests" -> {
                tcfLegitimateInterests = sharedPreferences.getString(key, null)
                logDebug(tcfLegitimateInterests, key)
            }
            "IABTCF_gdprApplies" -> {
                // The default of -1 marks a missing key: a negative value gives null, 1 gives
                // true, and any other non-negative value gives false.
                gdprApplies = sharedPreferences.getInt(key, -1).let { if (it >= 0) it == 1 else null }
                logDebug(gdprApplies, key)
            }
            "IABGPP_GppSID" -> {
                // Unlike the header, this key does not drop cachedGdprApplies.
                readGppSections(sharedPreferences)
            }
            "IABTCF_CmpSdkVersion" -> {
                cmpSdkVersion = sharedPreferences.getInt(key, 0)
                logDebug(cmpSdkVersion, key)
            }
            "IABTCF_CmpSdkID" -> {
                cmpSdkId = sharedPreferences.getInt(key, 0)
                logDebug(cmpSdkId, key)
            }
            "IABTCF_PolicyVersion" -> {
                policyVersion = sharedPreferences.getInt(key, 0)
                logDebug(policyVersion, key)
            }
        }
    }

    companion object {

        @JvmStatic
        fun platformName(id: Int): String = when (id) {
            2 -> "SFBX"
            3 -> "Liveramp"
            5 -> "Usercentrics"
            6 -> "Sourcepoint Dialogue"
            7 -> "Didomi"
            10 -> "Quantcast Choices"
            21 -> "Traffective"
            28 -> "Onetrust / Cookiepro"
            31 -> "Consentmanager"
            35 -> "BurdaForward GmbH"
            76 -> "Sibbo"
            90 -> "Commanders Act"
            123 -> "Iubenda"
            171 -> "Viber Media"
            300 -> "Google UMP"
            303 -> "Impala"
            306 -> "mobile.de"
            309 -> "Kleinanzeigen"
            318 -> "Seven.One Entertainment"
            348 -> "Outfit7"
            397 -> "Autoscout24"
            else -> "Unknown Id: $id"
        }

        @JvmStatic
        fun logDebug(value: Any?, key: String) {
            // Values are logged at verbose level, and only in debug mode, tagged with the consent
            // manager.
            if (ServiceLocator.isDebugMode()) {
                log(Log.VERBOSE, ServiceLocator.consentManager, "(D) $key: $value")
            }
        }
    }
}
