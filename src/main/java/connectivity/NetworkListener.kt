/*
 * Source of connectivity state: it reports current internet capability and can be shut down.
 */
package connectivity

interface NetworkListener {
    fun hasInternetCapability(): Boolean

    fun shutdown()
}
