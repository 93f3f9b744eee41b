/*
 * Tests two template event handlers. IssueRewardEventHandler emits on rewardEventFlow for an
 * "issueReward" event and not for others. LaunchUrlHandler opens the event's "url" through
 * ActionViewNavigator as an ACTION_VIEW intent, and when the url is missing it throws
 * JSONException and starts nothing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import android.content.Intent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ActionViewNavigator
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplateEventHandlersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun issueRewardEmitsARewardEvent() = runBlocking {
        // The handler gets the runBlocking scope, so its coroutines run in the test's event loop.
        val handler = IssueRewardEventHandler(this)
        // UNDISPATCHED runs the collector up to its suspension in first(), so it is already
        // waiting when handleEvent runs.
        val reward = async(start = CoroutineStart.UNDISPATCHED) { handler.rewardEventFlow.first() }
        handler.handleEvent(JSONObject().put("event", "issueReward"))
        // The reward carries Unit; the timeout fails the test after five seconds without one.
        assertEquals(Unit, withTimeout(5_000) { reward.await() })
    }

    @Test
    fun anotherEventEmitsNoReward() = runBlocking {
        val handler = IssueRewardEventHandler(this)
        handler.handleEvent(JSONObject().put("event", "launchUrl"))
        // null means nothing was emitted within 200 ms.
        assertNull(withTimeoutOrNull(200) { handler.rewardEventFlow.first() })
    }

    @Test
    fun launchUrlStartsAnActionViewIntent() {
        LaunchUrlHandler(ActionViewNavigator(app))
            .handleEvent(JSONObject().put("event", "launchUrl").put("url", "https://ads.example/click?id=7"))
        // Robolectric records started activities on the shadow application; nextStartedActivity
        // takes the next one, or gives null if none was started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://ads.example/click?id=7", started.dataString)
    }

    @Test
    fun launchUrlWithoutUrlOpensNothing() {
        val handler = LaunchUrlHandler(ActionViewNavigator(app))
        // org.json's getString throws JSONException for a missing key, and the handler lets it
        // reach the caller.
        assertThrows(JSONException::class.java) { handler.handleEvent(JSONObject().put("event", "launchUrl")) }
        // The exception came before any activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
