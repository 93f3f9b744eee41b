package datastore

import android.content.Context

import androidx.datastore.preferences.SharedPreferencesMigration

import com.inmobi.media.c1_2
import com.inmobi.media.f1_2
import com.inmobi.media.r3_2
import com.inmobi.media.ze_2

/**
 * Single function object that runs one of several callbacks, picked by [type].
 */
class FunctionAdapter
(val target: Any?,
 val type: Int
) : (Any?) -> Any? {

    // Each type expects a fixed target and argument class. A mismatched pair throws
    // ClassCastException at the cast.
    override fun invoke(p1: Any?): Any? = when(type) {
        0 -> {
            // Migrations for the data store: move all keys over from the shared preferences of the same name
            val context = p1 as Context
            listOf(SharedPreferencesMigration(context, (target as JavaDataStorage).name))
        }
        1 ->
            f1_2.a(target as f1_2, p1 as c1_2)
        2 ->
            r3_2.a(target as r3_2, p1 as ze_2)
        else -> {
            @Suppress("UNCHECKED_CAST")
            (target as (Any?) -> Any?).invoke(p1)
            // This branch returns Unit because the function type must produce a value.
            Unit
        }
    }

}
