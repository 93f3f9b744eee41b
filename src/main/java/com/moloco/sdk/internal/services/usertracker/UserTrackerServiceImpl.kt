package com.moloco.sdk.internal.services.usertracker

import android.content.Context
import java.util.UUID

/** The advertising id is not available here: the user is tracked by an id kept in the app's preferences. */
internal class UserTrackerServiceImpl(private val context: Context) : UserTrackerService {
    override suspend fun getIdentifier(): String? {
        val prefs = context.getSharedPreferences("moloco_user_tracker", Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY, it).apply() }
    }

    private companion object {
        const val KEY = "user_id"
    }
}
