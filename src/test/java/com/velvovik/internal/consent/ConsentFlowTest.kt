/*
 * Runs the consent flow the way an app start does. A MainActivity starts with a consent platform
 * id, and Locale decides whether the user counts as in the EEA. Each test answers the dialog or
 * form that appears and checks the resulting status, stored preferences or privacy values. In the
 * assertions, status 0 stays while a form waits for an answer, 3 follows a decision, and 4 means
 * consent was not required. newApp and restore reset the shared consent manager and default locale
 * around each test, because both outlive a single test.
 */
package com.velvovik.internal.consent

import ads.ConsentFlow
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import com.LormeLin.WarzoneCommander.MainActivity
import com.unity3d.player.R
import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.PrivacySettings
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.sdk.base.SdkBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {

    /**
     * Records the privacy settings it receives, so a test can check that a consent choice reaches
     * adapters that are already initialised.
     */
    class PrivacyAdapter : BaseMediationAdapter() {
        var privacy: PrivacySettings? = null
        override val isInitialized get() = true
        override val adapterVersion = "1"
        override fun initAds(request: AdRequest3) {}
        override fun onUserPrivacyChanged(privacy: PrivacySettings) {
            this.privacy = privacy
        }
    }

    /**
     * Captured before any test changes the JVM-wide default locale, so restore can put it back.
     */
    private val locale = Locale.getDefault()
    /**
     * This is the SDK-wide manager, shared by every test, which is why newApp and restore reset
     * its fields.
     */
    private val manager = ServiceLocator.consentManager

    /** Each test is a new app to the SDK, whose config is known. */
    @Before
    fun newApp() {
        ServiceLocator.activityTracker.application = RuntimeEnvironment.getApplication()
        manager.currentPlatform = null
        manager.status = 0
        manager.configured = true
    }

    @After
    fun restore() {
        Locale.setDefault(locale)
        manager.consentPlatformId = 0
        manager.configured = false
    }

    /** Runs the main looper until done, while the SDK's background threads do their part. */
    private fun idleUntil(done: () -> Boolean) {
        // Unlike awaitSdk, this idles before checking and sleeps 10 ms between rounds, giving up
        // after 1000 rounds.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** The app starts with the consent platform the mediation config names (1 simple, 2 UMP). */
    private fun start(platformId: Int): Activity {
        manager.consentPlatformId = platformId
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * The UMP form is checked as an AlertDialog; the simple platform's dialog is checked as any
     * Dialog.
     */
    private fun formShown() = ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true

    private fun dialogShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun startShowsTheUmpFormInTheEeaAndTheChoiceReachesEveryInitialisedAdapter() {
        // A German locale places the user where the UMP form is required.
        Locale.setDefault(Locale.GERMANY)
        // The adapter is created before start, so the test covers a choice reaching an adapter
        // that already exists.
        val adapter = AdSource.register(AdSource(90, 90, "PrivacyNet", null, PrivacyAdapter::class.java.name))
            .createAdapter(true) as PrivacyAdapter
        start(2)
        idleUntil(::formShown)
        // The negative button declines, which makes the status 3 and userConsent false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { manager.status == 3 }

        assertSame(ServiceLocator.privacy, adapter.privacy)
        assertEquals(false, ServiceLocator.privacy.userConsent)
    }

    @Test
    fun umpOutsideTheEeaFinishesNotRequiredWithoutAForm() {
        // A US locale means no form is needed, so the flow ends with status 4 and no dialog.
        Locale.setDefault(Locale.US)
        start(2)
        idleUntil { manager.status == 4 }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun lostConnectionIsRetriedAfterASecondUntilTheFormShows() {
        Locale.setDefault(Locale.FRANCE)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetworkInfo
        // With no active network the UMP request cannot connect, so the flow retries. The test
        // waits for two retries before restoring the network.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        start(2)
        idleUntil { manager.currentPlatform?.retryCount == 2 }
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Advances the looper clock by the one-second retry delay, so the next attempt runs and
        // the form shows. The status stays 0 because nothing has been chosen yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil(::formShown)
        assertEquals(0, manager.status)
    }

    @Test
    fun simpleDialogKeepsTheDecisionAndOnlyAForcedFlowShowsAgain() {
        val activity = start(1)
        idleUntil(::dialogShown)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.cas_consent_decline).performClick()
        idleUntil { manager.status == 3 }
        val prefs = activity.getSharedPreferences("com.cleversolutions.ads.file", Context.MODE_PRIVATE)
        // Declining in the simple dialog is expected to store GDPR value 2 and CCPA value 1 in the
        // SDK's preferences file.
        assertEquals(2, prefs.getInt("privacy_gdpr", 0))
        assertEquals(1, prefs.getInt("privacy_ccpa", 0))

        val statuses = ArrayList<Int>()
        val flow = ConsentFlow(activity).apply { callback = ConsentFlow.ConsentCallback { statuses.add(it) } }
        // Because a decision is already stored, showIfRequired reports 3 without a dialog, and
        // only show() opens it again.
        flow.showIfRequired()
        idleUntil { statuses.isNotEmpty() }
        assertEquals(listOf(3), statuses)
        flow.show()
        idleUntil(::dialogShown)
    }

    @Test
    fun withoutAConsentPlatformTheFlowFinishesNotRequiredWhereTheGdprDoesNotApply() {
        // With gdprApplies set to 0 in the IAB keys and no consent platform, the flow reports
        // status 4.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("IABTCF_gdprApplies", 0).apply()
        val statuses = ArrayList<Int>()
        ConsentFlow(start(0)).apply { callback = ConsentFlow.ConsentCallback { statuses.add(it) } }.showIfRequired()
        // Also waits for the SDK executor to drain, so the manager's status is written before it
        // is asserted.
        idleUntil { statuses.isNotEmpty() && SdkBase.executor.activeCount == 0 && SdkBase.executor.queue.isEmpty() }
        assertEquals(listOf(4), statuses)
        assertEquals(4, manager.status)
    }

    @Test
    fun flowAskedForWithoutAnActivityOpensOverTheNextResumedOne() {
        // Clearing the held activity makes the flow start with nothing to show over. The dialog is
        // expected only once a MainActivity is set up.
        ServiceLocator.activityTracker.holder.value = null
        manager.consentPlatformId = 1
        val statuses = ArrayList<Int>()
        ConsentFlow().apply { callback = ConsentFlow.ConsentCallback { statuses.add(it) } }.showIfRequired()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, dialogShown())

        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil(::dialogShown)
        // Accepting makes the status 3 and sets userConsent to true.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.cas_consent_accept).performClick()
        idleUntil { statuses.isNotEmpty() }
        assertEquals(listOf(3), statuses)
        assertEquals(true, ServiceLocator.privacy.userConsent)
    }
}
