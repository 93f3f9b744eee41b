package com.galdelia.android.userprofile

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * User profile data model that tracks session metrics, IAP revenue and ILRD revenue.
 * Compound reads and all mutations run in synchronized blocks.
 */
internal class UserProfileData {

    // MARK: - Serialized Properties (internal storage)
    @Volatile
    @SerializedName("session_count")
    var sessionCount: Int = 0
        /**
         * Counted when a session starts, not when it ends, so the running session is included.
         */
        private set

    // totalSessionTime holds only finished sessions. The running session's
    // length is computed on demand in getCurrentSessionDuration /
    // totalSessionTimeIncludingCurrent.
    // synchronized(this) covers session fields.
    @Volatile
    @SerializedName("total_session_time")
    var totalSessionTime: Long = 0L
        private set

    @Volatile
    @SerializedName("last_session_length")
    var lastSessionLength: Long = 0L
        private set

    @Volatile
    @SerializedName("iap_transaction_count")
    var iapTransactionCount: Int = 0
        private set

    /**
     * The collections are not volatile. They are touched only inside synchronized(this), and the
     * getters return copies.
     */
    @SerializedName("iap_revenue_by_currency")
    private val _iapRevenueByCurrency = mutableMapOf<String, Double>()

    @Volatile
    @SerializedName("first_session_date")
    var firstSessionDate: Long? = null
        private set

    @Volatile
    @SerializedName("last_session_date")
    var lastSessionDate: Long? = null
        private set

    /**
     * Null means no session is active.
     */
    @Volatile
    @SerializedName("current_session_start_time")
    private var currentSessionStartTime: Long? = null

    // MARK: - ILRD Revenue Tracking
    @Volatile
    @SerializedName("total_ilrd_revenue_usd")
    var totalILRDRevenueUSD: Double = 0.0
        private set

    @SerializedName("ilrd_revenue_by_network")
    private val _ilrdRevenueByNetwork = mutableMapOf<String, Double>()

    // MARK: - Purchased Product IDs
    @SerializedName("purchased_product_ids")
    private val _purchasedProductIDs = mutableSetOf<String>()

    // MARK: - Pause bookkeeping (internal)
    // The active current session is wall-clock based with carve-out support
    // for backgrounded periods. currentSessionStartTime marks when the
    // current session began; lastBackgroundTime marks the most recent pause
    // point; currentSessionPausedTime accumulates the real-time pause
    // carve-outs between background and resume.
    @Volatile
    @SerializedName("current_session_paused_time")
    private var currentSessionPausedTime: Long = 0L

    /**
     * Non-null means the app is backgrounded and the session is paused.
     */
    @Volatile
    @SerializedName("last_background_time")
    private var lastBackgroundTime: Long? = null

    // MARK: - Public Read-Only Properties

    fun getIapRevenueByCurrency(): Map<String, Double> = synchronized(this) {
        _iapRevenueByCurrency.toMap()
    }

    /**
     * Get per-network ILRD revenue breakdown.
     */
    fun getIlrdRevenueByNetwork(): Map<String, Double> = synchronized(this) {
        _ilrdRevenueByNetwork.toMap()
    }

    /**
     * Get list of purchased product IDs.
     */
    fun getPurchasedProductIDs(): List<String> = synchronized(this) {
        _purchasedProductIDs.toList()
    }

    /**
     * Includes the in-progress session, matching sessionCount. Example: 2 sessions, 300000 ms
     * finished plus 100000 ms current, gives 200000.
     */
    fun getAverageSessionLength(): Long = synchronized(this) {
        if (sessionCount == 0) 0L
        else totalSessionTimeIncludingCurrent / sessionCount
    }

    /**
     * Get current session duration.
     * Returns 0 if no session is active. For a backgrounded session, the
     * duration ends at lastBackgroundTime.
     */
    val currentSessionDuration: Long
        get() = synchronized(this) {
            val startTime = currentSessionStartTime ?: return 0L
            val now = System.currentTimeMillis()
            val endBound = lastBackgroundTime ?: now
            // Example: start 1000, backgrounded at 9000, paused 2000, gives 6000. maxOf keeps a
            // clock moved backwards from giving a negative length.
            return maxOf(0L, endBound - startTime - currentSessionPausedTime)
        }

    /**
     * Returns total session time including the current active session's
     * in-progress duration.
     */
    val totalSessionTimeIncludingCurrent: Long
        get() = synchronized(this) { totalSessionTime + currentSessionDuration }

    // MARK: - Session Management Methods

    /**
     * Resumes the backgrounded session if it was backgrounded less than
     * [timeoutMs] ago; otherwise ends it and starts a new session.
     */
    fun resumeOrStartSession(timeoutMs: Long) {
        synchronized(this) {
            val now = System.currentTimeMillis()

            // If we're backgrounded, see whether to resume or roll over.
            val bgTs = lastBackgroundTime
            if (bgTs != null) {
                val elapsed = now - bgTs
                // Strictly less than, so a gap equal to the timeout starts a new session. Example:
                // timeout 30000, backgrounded at 100000, now 120000, adds 20000 to the paused
                // time.
                if (elapsed < timeoutMs) {
                    // Resume: credit the background gap, preserve currentSessionStartTime.
                    currentSessionPausedTime += elapsed
                    lastBackgroundTime = null
                    return
                }
                // Background-timeout: end the prior session and fall through to a new one.
                endBackgroundedSession()
            }

            // Start a new session.
            this.currentSessionStartTime = now
            sessionCount += 1
            lastBackgroundTime = null
            currentSessionPausedTime = 0L
            // Written once; later sessions never move it.
            if (firstSessionDate == null) firstSessionDate = now
        }
    }

    /**
     * Records the time the app went to the background. No additions to
     * totalSessionTime happen here.
     */
    fun pauseSession() {
        synchronized(this) {
            // A second pause before a resume overwrites the first pause point.
            lastBackgroundTime = System.currentTimeMillis()
        }
    }

    /**
     * Ends a backgrounded session, crediting its length up to
     * lastBackgroundTime. Called only from resumeOrStartSession.
     */
    private fun endBackgroundedSession() {
        // Runs inside the caller's lock; Java monitors are reentrant, so this does not deadlock.
        synchronized(this) {
            val startTime = currentSessionStartTime ?: return
            val bgTs = lastBackgroundTime ?: return

            val finalElapsed = maxOf(0L, bgTs - startTime - currentSessionPausedTime)
            totalSessionTime += finalElapsed
            lastSessionLength = finalElapsed
            lastSessionDate = bgTs

            currentSessionStartTime = null
            lastBackgroundTime = null
            currentSessionPausedTime = 0L
        }
    }

    /**
     * Returns null when no session was active, so ending twice is a no-op.
     */
    fun endSession(): Unit? = synchronized(this) {
        currentSessionStartTime?.let {
            // Read before the fields below are cleared. A backgrounded session ends at
            // lastBackgroundTime, but lastSessionDate still takes the current time.
            val sessionLength = currentSessionDuration

            totalSessionTime += sessionLength
            lastSessionLength = sessionLength
            lastSessionDate = System.currentTimeMillis()

            currentSessionStartTime = null
            lastBackgroundTime = null
            currentSessionPausedTime = 0L
        }
    }

    // MARK: - IAP Management Methods

    /**
     * Record an IAP transaction with revenue.
     * Revenue is added under the upper-cased currency code when one is given.
     * Returns whether the product ID was newly added, or null if none was given.
     */
    fun recordIAPTransaction(productId: String?, currencyCode: String?, revenue: Double): Boolean? = synchronized(this) {
        // Counted even when the currency and the product ID are both missing.
        iapTransactionCount += 1

        val validatedCurrencyCode = currencyCode?.let { code ->
            if (code.isEmpty()) null else code
        }

        if (validatedCurrencyCode != null) {
            // Locale.US keeps casing independent of the device locale, so the Turkish dotted i
            // does not split keys.
            val finalCurrencyCode = validatedCurrencyCode.uppercase(Locale.US)

            // Add revenue to the appropriate currency
            val currentRevenue = _iapRevenueByCurrency[finalCurrencyCode] ?: 0.0
            _iapRevenueByCurrency[finalCurrencyCode] = currentRevenue + revenue
        }

        // Record product ID (add to set - automatically deduplicates)
        val validatedProductId = productId?.let { id ->
            if (id.isEmpty()) null else id
        }
        // Returns false for a product ID already recorded.
        validatedProductId?.let { _purchasedProductIDs.add(it) }
    }

    // MARK: - ILRD Management Methods

    /**
     * Record ILRD revenue in USD, in total and per network.
     */
    fun recordILRDRevenue(network: String?, revenueUSD: Double): Unit? = synchronized(this) {
        // The total also takes revenue with no network, so the per-network values can sum to less
        // than it.
        totalILRDRevenueUSD += revenueUSD
        val validatedNetwork = network?.let { name ->
            if (name.isEmpty()) null else name
        }
        validatedNetwork?.let {
            _ilrdRevenueByNetwork[it] = (_ilrdRevenueByNetwork[it] ?: 0.0) + revenueUSD
        }
    }

    // MARK: - Serialization Methods

    /**
     * Convert profile data to a map with snake_case keys.
     */
    fun toDictionary(): Map<String, Any> = synchronized(this) {
        val dict = mutableMapOf<String, Any>()
        dict["session_count"] = sessionCount
        // Finished sessions only, whereas toScalarMap reports the total including the running
        // session.
        dict["total_session_time"] = totalSessionTime
        dict["average_session_length"] = getAverageSessionLength()
        dict["last_session_length"] = lastSessionLength
        dict["iap_transaction_count"] = iapTransactionCount
        dict["total_ilrd_revenue_usd"] = totalILRDRevenueUSD

        firstSessionDate?.let {
            dict["first_session_date"] = formatISO8601(it)
        }

        lastSessionDate?.let {
            dict["last_session_date"] = formatISO8601(it)
        }

        currentSessionStartTime?.let {
            dict["current_session_length"] = currentSessionDuration
        }

        if (_iapRevenueByCurrency.isNotEmpty()) {
            dict["iap_revenue_by_currency"] = _iapRevenueByCurrency.toMap()
        }

        if (_ilrdRevenueByNetwork.isNotEmpty()) {
            dict["ilrd_revenue_by_network"] = _ilrdRevenueByNetwork.toMap()
        }

        if (_purchasedProductIDs.isNotEmpty()) {
            dict["purchased_product_ids"] = _purchasedProductIDs.toList()
        }

        dict
    }

    /**
     * Returns a snapshot of the scalar fields of the profile as
     * string-valued pairs. The collection properties are not included.
     *
     * Omits `current_session_length` when no session is active, and omits
     * date fields that have never been written.
     */
    fun toScalarMap(): Map<String, String> = synchronized(this) {
        val out = mutableMapOf<String, String>()
        out["session_count"]              = sessionCount.toString()
        // Includes the running session, unlike total_session_time in toDictionary.
        out["total_session_time"]         = totalSessionTimeIncludingCurrent.toString()
        out["average_session_length"]     = getAverageSessionLength().toString()
        out["last_session_length"]        = lastSessionLength.toString()
        out["iap_transaction_count"]      = iapTransactionCount.toString()
        out["total_ilrd_revenue_usd"]     = totalILRDRevenueUSD.toString()
        firstSessionDate?.let { out["first_session_date"] = formatISO8601(it) }
        lastSessionDate?.let  { out["last_session_date"]  = formatISO8601(it) }
        if (currentSessionStartTime != null) {
            out["current_session_length"] = currentSessionDuration.toString()
        }
        out
    }

    /**
     * Formats a timestamp in milliseconds as ISO8601 string in UTC:
     * "yyyy-MM-dd'T'HH:mm:ss'Z'"
     */
    private fun formatISO8601(timestamp: Long): String {
        // Created per call because SimpleDateFormat is not thread-safe. The 'Z' is a literal, so
        // the UTC zone below is what makes it correct.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(timestamp))
    }

    // MARK: - Serialization

    fun toJson(): String = synchronized(this) {
        // Gson writes every field, private ones included, under its SerializedName key, so pause
        // bookkeeping survives a round trip. The lock gives a consistent snapshot.
        Gson().toJson(this)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String?): UserProfileData {
            // A missing or empty string yields a fresh profile.
            if (json.isNullOrEmpty()) {
                return UserProfileData()
            }

            return try {
                // A null result fails the !! check, so it is caught and a fresh profile is
                // returned, like unparsable JSON. The stored data is then dropped rather than
                // thrown.
                Gson().fromJson(json, TypeToken.get(UserProfileData::class.java))!!
            } catch (e: Exception) {
                UserProfileData()
            }
        }
    }
}
