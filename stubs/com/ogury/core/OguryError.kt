// Stand-in for the Ogury SDK's core error and log switch (com.ogury.core.OguryError, OguryLog).
package com.ogury.core

open class OguryError(val code: Int, val message: String)

object OguryLog {
    enum class Level { DEBUG, INFO, WARNING, ERROR }

    internal var level = Level.ERROR

    @JvmStatic
    fun enable(level: Level) {
        this.level = level
    }
}
