/*
 * Feeds an ExchangeBidRequest hand-built HTTP responses and checks the error each answer leaves on
 * the unit. The exchange is a MockWebServer on the loopback address. Its URL is the bid endpoint,
 * and it also receives the loss notices sent for rejected bids. failure() passes a response
 * straight to onResponse, bypassing the network, and asserts that the loader got no bid response.
 * tearDown stops the server and settles the SDK so no task reaches the next test.
 */
package com.velvovik.internal.bidding

import ads.AdError2
import com.velvovik.adapters.TestAdapter
import com.velvovik.adapters.settleSdk
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.sdk.AdFormat
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BidRequestTest {

    /**
     * Port 0 lets the system pick a free port.
     */
    private val exchange = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    private val loader = BidRequestBuilder(AdFormat.INTERSTITIAL, "test-bid")
    private lateinit var unit: ExchangeBidRequest

    @Before
    fun setUp() {
        // Forgets adapters and test-network sources from earlier tests before this network source
        // is built.
        TestAdapter.reset()
        val network = MediationNetworkSource(JSONObject("""{"id": 43, "net": "Test", "label": "Bid"}"""))
        unit = ExchangeBidRequest(network, loader, exchange.url("/bid").toString())
    }

    @After
    fun tearDown() {
        exchange.shutdown()
        settleSdk()
    }

    // The error the unit fails with once the exchange answered its bid request "a1" with code and body.
    private fun failure(code: Int, body: String = ""): AdError2 {
        // The auction id must equal the "id" in the answer. Renaming it to "other auction" turns a
        // valid bid into "No bid".
        unit.auctionId = "a1"
        loader.setListener(unit)
        unit.onResponse(Response.Builder().request(Request.Builder().url(exchange.url("/bid")).build())
            .protocol(Protocol.HTTP_1_1).code(code).message("").body(body.toResponseBody()).build())
        assertNull(loader.bidResponse)
        return unit.error!!
    }

    /**
     * In this raw string, ${'$'} yields a literal ${AUCTION_LOSS} macro in the loss URL. The unit
     * fills that macro with the loss reason, as the "/loss?reason=9" path shows.
     */
    private fun bid(price: Double, currency: String) = """{"id": "a1", "cur": "$currency", "seatbid": [{"bid": [{"price": $price,
        "adm": "markup", "lurl": "${exchange.url("/loss")}?reason=${'$'}{AUCTION_LOSS}"}]}]}"""

    @Test
    fun answersWithoutABidFailTheUnit() {
        // 204 maps to no fill (code 3), a "nbr" of 8 maps to "Unmatched User", and a 500 includes
        // the status and body in the message. A 400 gives code 10.
        assertEquals("No fill (code 3)", failure(204).toString())
        assertEquals("Unmatched User (code 0)", failure(200, """{"id": "a1", "nbr": 8}""").toString())
        assertEquals("No bid (code 0)", failure(200, bid(2.0, "USD").replace("\"a1\"", "\"other auction\"")).toString())
        assertEquals("Invalid Bid request 500 down (code 0)", failure(500, "down").toString())
        assertEquals(10, failure(400).code)
    }

    @Test
    fun rejectedBidsFailWithALossNotice() {
        // Queues one empty answer for each of the two loss notices, so both requests are answered.
        repeat(2) { exchange.enqueue(MockResponse()) }
        // A zero price is rejected and the loss notice carries reason 9. In the next step an EUR
        // bid is rejected with reason 10.
        assertEquals("Missing bid price (code 0)", failure(200, bid(0.0, "USD")).toString())
        assertEquals("/loss?reason=9", exchange.takeRequest(5, TimeUnit.SECONDS)!!.path)
        assertEquals("Missing minimum data, or invalid currency (code 0)", failure(200, bid(2.0, "EUR")).toString())
        assertEquals("/loss?reason=10", exchange.takeRequest(5, TimeUnit.SECONDS)!!.path)
    }
}
