// Stand-in for the mediation config server (outside the app): an HTTP server on loopback that answers
// GET ?id=<CAS id> with the config file shipped as the resource mediation/<CAS id>.json, 404 when none. The
// bidding exchange's URL, a setting given to it, stands in the served config in place of ${EXCHANGE_URL}.
package configserver

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress

class MediationConfigServer(private val exchangeUrl: String = "") : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Requests answered so far. */
    @Volatile
    var requests = 0
        private set

    /** The URL to set as the config URL. */
    val url: String
        get() = "http://${server.address.hostString}:${server.address.port}/config"

    init {
        server.createContext("/config") { exchange ->
            requests++
            val id = exchange.requestURI.query?.split('&')
                ?.firstOrNull { it.startsWith("id=") }?.substring(3)
            val body = id?.let { javaClass.classLoader.getResourceAsStream("mediation/$it.json")?.use { s -> s.readBytes() } }
                ?.decodeToString()?.replace("\${EXCHANGE_URL}", exchangeUrl)?.toByteArray()
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
