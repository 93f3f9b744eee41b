package com.LormeLin.WarzoneCommander

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import ads.ConsentFlow
import com.galdelia.android.deeplink.OpenDeeplinkObserver
import com.galdelia.android.userprofile.UserProfileData
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.CAS

/**
 * The launcher. The game engine is not part of this project: this Activity plays the game's part toward the
 * code here, creating its classes and driving them through the Activity's lifecycle.
 */
class MainActivity : Activity() {

    /** The game's view; ads are placed in it. */
    lateinit var gameView: FrameLayout
        private set

    internal val profile = UserProfileData()
    var openDeeplink: String? = null
        private set
    private lateinit var deeplinkObserver: OpenDeeplinkObserver

    /** The ad manager of the game's CAS id (its package name). */
    lateinit var ads: u9.AdManager
        private set

    /** The game's ads: each format placed, loaded and shown as the game uses it. */
    lateinit var gameAds: GameAds
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameView = FrameLayout(this)
        setContentView(gameView)
        deeplinkObserver = OpenDeeplinkObserver(this) { url ->
            openDeeplink = url
            Log.i(TAG, "Opened by deeplink $url")
        }
        deeplinkObserver.register()
        deeplinkObserver.captureLaunchIntent(this)
        // The ad SDK learns the app (and with it the IAB consent strings), then asks for consent where required.
        ServiceLocator.trackActivity(this)
        ConsentFlow(this).showIfRequired()
        val debuggable = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        ads = CAS.initialize(this, packageName, if (debuggable) intent.getStringExtra(EXTRA_CONFIG_URL) else null)
        gameAds = GameAds(this, ads)
    }

    override fun onResume() {
        super.onResume()
        profile.resumeOrStartSession(SESSION_TIMEOUT_MS)
        Log.i(TAG, "Session ${profile.sessionCount} resumed")
    }

    override fun onPause() {
        profile.pauseSession()
        Log.i(TAG, "Session paused, profile ${profile.toJson()}")
        super.onPause()
    }

    override fun onDestroy() {
        deeplinkObserver.unregister()
        super.onDestroy()
    }

    companion object {
        const val TAG = "WarzoneCommander"
        const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L

        /** Launch extra: the URL of the mediation config server. */
        const val EXTRA_CONFIG_URL = "config_url"
    }
}
