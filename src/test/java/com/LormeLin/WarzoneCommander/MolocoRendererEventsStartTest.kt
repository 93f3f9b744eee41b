/*
 * Robolectric test of a rewarded ad won through the bidding exchange. With demand only for one
 * unit, it shows the ad, clicks its content and checks that a VIEW intent opens the exchange's
 * click URL, then dismisses the ad and checks the reward is reported before the close.
 */
package com.LormeLin.WarzoneCommander

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import bidexchange.BiddingExchangeServer
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.idleUntil
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.services.ServiceLocator
import configserver.MediationConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class MolocoRendererEventsStartTest {

    @Before
    fun setUp() = TestAdapter.reset()

    @After
    fun tearDown() = settleSdk()

    @Test
    fun molocoRewardedAdRewardsThroughIssueRewardAndOpensItsClickUrlThroughLaunchUrl() {
        // Only Moloco's rewarded unit has demand: it outbids Talmevex's 8.45 on the client.
        val exchange = BiddingExchangeServer(mapOf("wzc-moloco-reward" to 9.5))
        MediationConfigServer(exchange.url).use { config ->
            val app = RuntimeEnvironment.getApplication()
            // The tracker gets the application before the activity starts.
            ServiceLocator.activityTracker.application = app
            val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_CONFIG_URL, config.url)
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // Reflection calls handleAppVisibility(true) on the decor view's parent so the app
            // counts as visible.
            ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.parent, "handleAppVisibility",
                ClassParameter.from(Boolean::class.javaPrimitiveType, true))
            // Forces the online state; setting true also posts any tasks NetworkState was holding
            // until the network came back.
            ServiceLocator.network.isOnline = true
            val ads = activity.gameAds
            idleUntil { "Rewarded loaded" in ads.events }
            assertEquals("Moloco", ads.rewarded.impression?.sourceName)

            ads.showRewarded()
            idleUntil { "Rewarded shown Rewarded" in ads.events }
            // Clears earlier launches so nextStartedActivity below is the one the click opened.
            shadowOf(app).clearNextStartedActivities()
            val dialog = ShadowDialog.getLatestDialog()
            (dialog.window!!.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0).performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(exchange.url.removeSuffix("/bid") + "/click?unit=wzc-moloco-reward",
                opened.dataString?.substringBefore("&crid=xc-"))
            dialog.dismiss()
            idleUntil { "Rewarded closed" in ads.events }
            // Only events from the show on count, filtered to these two, so the reward must come
            // before the close.
            assertEquals(listOf("Reward earned", "Rewarded closed"),
                ads.events.dropWhile { it != "Rewarded shown Rewarded" }.filter { it == "Reward earned" || it == "Rewarded closed" })
            exchange.close()
        }
    }
}
