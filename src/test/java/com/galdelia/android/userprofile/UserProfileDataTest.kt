/*
 * Checks that UserProfileData counts sessions, in-app purchases and ad revenue, that these counts
 * survive a toJson/fromJson round trip, and that a resume after a pause starts a new session only
 * when it comes later than the given timeout.
 */
package com.galdelia.android.userprofile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserProfileDataTest {

    @Test
    fun keepsSessionsPurchasesAndRevenueAcrossJson() {
        val profile = UserProfileData()
        profile.resumeOrStartSession(60_000)
        // The three purchase calls count as three transactions, but only the two with a currency
        // add to the per-currency map: 1.99 + 1.99 = 3.98 under one "USD" key, so "usd" and "USD"
        // are merged; the second call gives false although the product id repeats, and the call
        // without a product id gives null.
        assertTrue(profile.recordIAPTransaction("gems_100", "usd", 1.99)!!)
        assertFalse(profile.recordIAPTransaction("gems_100", "USD", 1.99)!!)
        assertNull(profile.recordIAPTransaction(null, "", 5.0))
        profile.recordILRDRevenue("Moloco", 0.02)
        // Revenue without a network still counts toward the total (0.02 + 0.01 = 0.03), but only
        // the named network appears in the per-network map.
        profile.recordILRDRevenue(null, 0.01)

        val copy = UserProfileData.fromJson(profile.toJson())
        assertEquals(1, copy.sessionCount)
        assertEquals(3, copy.iapTransactionCount)
        assertEquals(mapOf("USD" to 3.98), copy.getIapRevenueByCurrency())
        assertEquals(listOf("gems_100"), copy.getPurchasedProductIDs())
        assertEquals(0.03, copy.totalILRDRevenueUSD, 1e-9)
        assertEquals(mapOf("Moloco" to 0.02), copy.getIlrdRevenueByNetwork())
        assertTrue(copy.toDictionary().containsKey("current_session_length"))
    }

    @Test
    fun aResumeWithinTheTimeoutKeepsTheSessionAndALaterOneStartsANewOne() {
        val profile = UserProfileData()
        profile.resumeOrStartSession(60_000)
        profile.pauseSession()
        profile.resumeOrStartSession(60_000)
        assertEquals(1, profile.sessionCount)
        profile.pauseSession()
        // With a timeout of 0 any pause counts as expired, so this resume starts session two.
        profile.resumeOrStartSession(0)
        assertEquals(2, profile.sessionCount)
        // Text that is not JSON gives an empty profile instead of an exception.
        assertEquals(0, UserProfileData.fromJson("not json").sessionCount)
    }
}
