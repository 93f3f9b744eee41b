/*
 * Robolectric tests of the consent flow at app start, each fed by a local config server. The first
 * checks that the config's dialog appears and that accepting it reaches the privacy service, the
 * stored preferences and each network's own privacy field. The second checks that platform 0 ends
 * the flow without a dialog, and that a flow started after a second id's config is known shows an
 * alert dialog at once. The consent manager is a shared singleton, so its fields are reset before
 * each test and partly after.
 */
package com.LormeLin.WarzoneCommander

import ads.ConsentFlow
import android.content.Context
import android.content.Intent
import android.view.View
import com.moloco.sdk.publisher.privacy.MolocoPrivacy
import com.ogury.sdk.Ogury
import com.talmevex.adsdk.Talmevex
import com.unity3d.player.R
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.awaitSdk
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.CAS
import configserver.MediationConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ConsentStartTest {

    /**
     * Shared across tests; hence freshProcess clears its fields instead of relying on a new
     * instance.
     */
    private val manager = ServiceLocator.consentManager
    private val locale = Locale.getDefault()
    private val server = MediationConfigServer()

    /** A fresh process: no config applied, no flow waiting or shown, no platform. */
    @Before
    fun freshProcess() {
        TestAdapter.reset()
        manager.configured = false
        manager.flow = null
        manager.consentPlatformId = 0
        manager.currentPlatform = null
        manager.status = 0
    }

    @After
    fun tearDown() {
        server.close()
        // The second test changes the default locale; restoring it keeps other tests unaffected.
        Locale.setDefault(locale)
        manager.consentPlatformId = 0
        settleSdk()
    }

    /** Starts the app with its config from url (the stand-in serves the first id asked for). */
    private fun start(url: String) = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.EXTRA_CONFIG_URL, url)
    ).setup().get()

    @Test
    fun firstStartShowsTheConfigsDialogAndTheChoiceReachesPrivacyPrefsAndEachAdapter() {
        val activity = start("${server.url}?id=consent-simple")
        val networks = listOf("Moloco", "Talmevex", "Ogury")
        // Waiting for both the dialog and every adapter's init ensures that the privacy fields
        // cleared below are not overwritten later by an init, so the values checked can only come
        // from the choice.
        awaitSdk {
            ShadowDialog.getLatestDialog()?.isShowing == true &&
                networks.all { AdSource.findByName(it)!!.adapter?.isInitialized == true }
        }
        // What the adapters were told at their init is forgotten: the choice must reach them.
        MolocoPrivacy.settings = MolocoPrivacy.PrivacySettings(null, null, null)
        Talmevex.gdpr = null
        Ogury.childPrivacy = 0
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.cas_consent_accept).performClick()
        // Status 3 is what the manager reaches after the accept click.
        awaitSdk { manager.status == 3 }

        assertEquals(true, ServiceLocator.privacy.userConsent)
        val prefs = activity.getSharedPreferences("com.cleversolutions.ads.file", Context.MODE_PRIVATE)
        // Consent is stored as 1 under privacy_gdpr; the default 0 would mean nothing was written.
        assertEquals(1, prefs.getInt("privacy_gdpr", 0))
        // Each network gets the choice in its own form: two booleans and the integer 2.
        assertEquals(listOf(true, true, 2), listOf(MolocoPrivacy.settings.isUserConsent, Talmevex.gdpr, Ogury.childPrivacy))
    }

    @Test
    fun platformZeroShowsNothingAndAFlowAskedForOnceTheConfigIsKnownRunsAtOnce() {
        // The app's own config names platform 0: the start's flow ends unavailable (consent required) with no dialog.
        val activity = start(server.url)
        // Status 5 is reached with no dialog ever created, so getLatestDialog stays null.
        awaitSdk { manager.status == 5 }
        assertNull(ShadowDialog.getLatestDialog())

        // The locale is switched before initialize so the new id's flow runs under it; tearDown
        // restores it.
        Locale.setDefault(Locale.GERMANY)
        CAS.initialize(activity, "consent-ump", server.url)
        // Waiting until the adapter under this id is initialised means its config is known before
        // showIfRequired, which the test expects to show at once.
        awaitSdk { AdapterRegistry.findAdapter("consent-ump")?.isInitialized == true }
        ConsentFlow(activity).showIfRequired()
        // Waits for an AlertDialog, a different dialog kind from the one accepted in the first
        // test.
        awaitSdk { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    }
}
