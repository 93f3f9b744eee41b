// Stand-in for the bidding exchange (outside the app): an HTTP server on loopback that answers each OpenRTB-like
// bid request (POST /bid) with a bid computed from it, and records the win, billing and loss notices it gets.
// Its demand is what its bidders pay (CPM, USD) per unit id: a unit without demand, a floor above that price, or
// a request without the network's signals (its bidders cannot match the user) gets no bid.
package bidexchange

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class BiddingExchangeServer(private val demand: Map<String, Double>) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    private val base: String
        get() = "http://${server.address.hostString}:${server.address.port}"

    /** The URL to set as the networks' bid endpoint. */
    val url: String
        get() = "$base/bid"

    /** The notices received, oldest first: their kind and query, e.g. "loss unit=u&crid=c&reason=102&price=2.000". */
    val notices = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/bid") { exchange ->
            val answer = bid(JSONObject(exchange.requestBody.readBytes().decodeToString()))?.toString()?.toByteArray()
            if (answer == null) {
                exchange.sendResponseHeaders(204, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            exchange.close()
        }
        for (kind in listOf("win", "bill", "loss")) {
            server.createContext("/$kind") { exchange ->
                notices += "$kind ${exchange.requestURI.query}"
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
        }
        server.start()
    }

    // The answer for the request's impression; null (204) when the exchange does not bid.
    private fun bid(request: JSONObject): JSONObject? {
        val imp = request.getJSONArray("imp").getJSONObject(0)
        val unit = imp.optString("tagid")
        val price = demand[unit] ?: return null
        if (imp.optDouble("bidfloor", 0.0) > price) return null
        val response = JSONObject().put("id", request.optString("id"))
        val signals = imp.optJSONObject("ext")?.optString("signals").orEmpty()
        if (signals.isEmpty()) return response.put("nbr", 8)
        val crid = "xc-" + Integer.toHexString((unit + signals).hashCode())
        val markup = JSONObject().put("unit", unit).put("crid", crid).put("signals", signals).put("price", "\${AUCTION_PRICE}")
            .put("clickurl", "$base/click?unit=$unit&crid=$crid")
        val notice = "$base/%s?unit=$unit&crid=$crid&price=\${AUCTION_PRICE}"
        val bid = JSONObject().put("id", "1").put("impid", imp.optString("id")).put("price", price).put("crid", crid)
            .put("adm", markup.toString())
            .put("nurl", notice.format("win") + "&min=\${AUCTION_MIN_TO_WIN}")
            .put("burl", notice.format("bill"))
            .put("lurl", notice.format("loss") + "&reason=\${AUCTION_LOSS}")
        return response.put("cur", "USD").put("seatbid", JSONArray().put(JSONObject().put("bid", JSONArray().put(bid))))
    }

    override fun close() = server.stop(0)
}
