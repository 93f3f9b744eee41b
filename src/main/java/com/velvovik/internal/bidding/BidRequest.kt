/*
 * Runs one bid for a mediation unit against an HTTP endpoint. requestBid resets the unit and
 * gathers signals, either from the cache or through the adapter, and applySignals posts the next
 * step to SdkBase. The endpoint's reply arrives in onResponse, which either fails the loader or
 * stores the BiddingRequest in bidResult, writes price and markup onto the loader and stamps an
 * expiry. The auction then calls notifyWon, which sends the win and billing notices and hands the
 * bid to a NativeAdRequest, or notifyLoss, which sends the loss notice. Both end in destroyAd.
 */
package com.velvovik.internal.bidding

import android.util.Log
import androidx.datastore.preferences.protobuf.MediationHelpers
import ads.AdError2 as AdError
import com.applovin.impl.e9_2
import com.velvovik.internal.bidding.source.SourceBidRequest
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.CauseAdError
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.http.HttpCallTask
import com.velvovik.internal.http.HttpUtils
import com.velvovik.internal.main.StatsService as AdvanceEventStats
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.api.SignalData
import com.velvovik.mediation.bidding.BiddingRequest
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase
import okhttp3.Response
import okhttp3.Request
import com.velvovik.internal.mediation.AdSource
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlin.math.floor
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

internal abstract class BidRequest(
    data: MediationNetworkSource,
    request: AdContentLoader,
    @JvmField val endpoint: String
) : BidAdBase(data, request), SignalData {

    @JvmField
    var auctionId: String? = ""
    @JvmField
    var signalData = ""
    @JvmField
    var bidResult: BiddingRequest? = null

    /**
     * Every field left over from an earlier bid is reset before anything else, so a retry never
     * sees an old price, result or error.
     */
    final override fun requestBid(mainRequest: AdContentLoader, auctionId: String?, price: Double) {
        expireTime = 0L
        bidPrice = 0.0
        winnerSource = 33
        error = null
        bidResult = null
        state = 10
        // An empty endpoint fails at once with code 10; the reset above has already run, so the
        // unit holds no stale bid.
        if (endpoint.isEmpty()) {
            onAdFailed(request, AdError(10, "Endpoint not set"))
            return
        }
        request.costPerMille = price
        this.auctionId = auctionId
        request.copyFrom(mainRequest)
        if (isTrackingEnabled) {
            val event = AdvanceEventStats.createEvent(17, request.casId)
            if (event != null) {
                event.attach(request)
                event.run()
            }
        }

        // Cached signals are reused only when signalData is not empty and the network config sets
        // cache_signals to 1. Otherwise the cache is cleared and this unit becomes the loader's
        // signal callback before the adapter starts, and the outcome comes back through onSuccess
        // or onFailure.
        if (signalData.isNotEmpty() && data.network.getConfig().getInt(0, "cache_signals") == 1) {
            log(Log.VERBOSE, this, "Apply signal data from cache")
            applySignals(signalData)
        } else {
            signalData = ""
            request.setSignalCallback(this)
            request.initAdapter()
        }
    }

    @Throws(JSONException::class)
    abstract fun buildRequestBody(): String

    /**
     * An adapter bid_floor in cents wins when it is zero or more, so 150 gives 1.5. Otherwise
     * costPerMille is rounded down to cents, so 1.2345 gives 1.23.
     */
    val bidFloor: Double
        get() {
            val adapter = request.adapter
            if (adapter != null) {
                val floorCents = adapter.config.getInt(-1, "bid_floor")
                if (floorCents >= 0) return floorCents / 100.0
            }
            val price = request.costPerMille
            // The negated comparison also sends NaN into this branch. A price of 0.01 or less
            // yields 0.01, or 0.0 in test mode.
            if (!(price > 0.01)) {
                return if (ServiceLocator.publisherInfo.isTestMode) 0.0 else 0.01
            }
            return floor(price * 100.0) / 100.0
        }

    /**
     * True for every subclass except SourceBidRequest.
     */
    open val isStandalone: Boolean
        get() = this !is SourceBidRequest

    /**
     * Tracking events are sent only when an adapter exists and its bid_track setting is positive.
     */
    val isTrackingEnabled: Boolean
        get() {
            val adapter = request.adapter
            return adapter != null && adapter.config.getInt(0, "bid_track") > 0
        }

    open fun createRequest(url: String): Request.Builder {
        val builder = Request.Builder()
        builder.url(url)
        builder.header("User-Agent", "CAS/4.5 (+https://mediation.example/mediation)")
        val deviceUserAgent = ServiceLocator.deviceInfo.userAgent
        if (deviceUserAgent != null) {
            builder.addHeader("X-Device-User-Agent", deviceUserAgent)
        }
        // An empty locale country becomes null, so the header is left out rather than sent blank.
        val countryCode = Locale.getDefault().country.ifEmpty { null }
        if (countryCode != null) {
            builder.addHeader("X-Country-Code", countryCode)
        }
        return builder
    }

    /**
     * The getter always returns 1, and the setter discards any value.
     */
    final override var revenuePrecision: Int
        get() = 1
        set(precision) {
            // Revenue precision is fixed
        }

    /**
     * Read from the crid field of the stored bid JSON; it is null before a bid is stored or after
     * destroyAd clears bidResult. Assignments are ignored.
     */
    override var creativeId: String?
        get() = bidResult?.json?.opt("crid")?.toString()
        set(value) {
            // Creative id is taken from the bid response
        }

    /**
     * Returns true while a response exists, the unit is not finished, and expireTime is either 0
     * or still in the future. An expired response first notifies the listener and then reports a
     * loss with reason 2.
     */
    final override fun checkExpired(): Boolean {
        if (request.bidResponse != null && !isFinished) {
            val expire = expireTime
            if (expire == 0L || expire > System.currentTimeMillis()) {
                return true
            }
            try {
                // An AssertionError from the listener is rethrown; any other throwable is only
                // logged, so the loss notice below still goes out.
                listener?.onAdExpired(this)
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                log(Log.ERROR, this, "Expire " + Log.getStackTraceString(e))
            }
            // When bidResult is set, this ends in destroyAd, which clears the loader's response,
            // so later calls return false without notifying again.
            notifyLoss(2, 33, 0.0)
        }
        return false
    }

    /**
     * Unlike checkExpired, a zero expireTime counts as expired here and the finished flag is not
     * consulted. An expireTime equal to the current time still counts as valid.
     */
    final override val isExpired: Boolean
        get() {
            if (request.bidResponse != null) {
                val expire = expireTime
                if (expire != 0L && expire >= System.currentTimeMillis()) {
                    return false
                }
            }
            return true
        }

    /**
     * An empty markup is mapped to null, which onResponse turns into failBid(7).
     */
    open fun getAdMarkup(biddingRequest: BiddingRequest): String? {
        val markup = biddingRequest.adMarkup
        if (markup.isEmpty()) return null
        return markup
    }

    /**
     * The default ignores the raw response body; subclasses can override it to take the markup
     * from the body.
     */
    open fun resolveAdMarkup(
        biddingRequest: BiddingRequest, response: String
    ): String? = getAdMarkup(biddingRequest)

    override fun onSuccess(json: String) = applySignals(json)

    override fun onFailure(error: AdError) = onBidError(error)

    /**
     * Stores the signals for reuse by requestBid, makes this unit the loader's listener and stamps
     * its start time before posting an e9_2 built from this unit and 3.
     */
    fun applySignals(signalData: String) {
        this.signalData = signalData
        request.setListener(this)
        request.startTime = System.currentTimeMillis()
        SdkBase.post(e9_2(this, 3))
    }

    /**
     * Only an error with code 0 can be replaced by empty signals, and only when the network's
     * empty_signals setting, with the default chosen below, is 1. Every other error fails the
     * load.
     */
    fun onBidError(error: AdError) {
        if (error.code == 0) {
            val adapterConfig = data.network.getConfig()
            val adapterId = adapterConfig.networkId
            // These networks apply empty signals by default
            val defaultValue = if (adapterId == 15 || adapterId == 19
                || adapterId == 24 || adapterId == 25
            ) 1 else 0
            if (adapterConfig.getInt(defaultValue, "empty_signals") == 1) {
                log(Log.VERBOSE, this, "Apply empty signal data")
                applySignals("")
                return
            }
        }
        onAdFailed(request, error)
    }

    /**
     * The latency event is recorded from the loader before super.onAdLoaded runs, and this.ad is
     * cleared only after super has received it.
     */
    final override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        if (isTrackingEnabled) {
            val loader = this.request
            val event = AdvanceEventStats.createEvent(18, loader.casId)
            if (event != null) {
                event.attach(loader)
                val elapsedTime = loader.getElapsedTime()
                event.body.name("latency")
                event.body.value(elapsedTime)
                SdkBase.execute(event)
            }
        }

        super.onAdLoaded(request, ad)
        this.ad = null
    }

    override fun notifyLoss(
        reason: Int,
        source: Int,
        clearPriceOverride: Double
    ) {
        // Without a stored bid there is nothing to report. A finished unit also skips the notice,
        // the tracking and destroyAd.
        val response = bidResult ?: return
        if (isFinished) {
            log(Log.DEBUG, this, "Operation Notice Loss not applied")
            return
        }

        // The clearing price and winning source are only ever raised. A lower override, such as
        // the 0.0 that failBid passes, leaves them as they are.
        if (bidPrice < clearPriceOverride) {
            bidPrice = clearPriceOverride
            winnerSource = source
        }

        if (isLoggable(this, Log.DEBUG)) {
            val reasonText = StringBuilder()
                .append("Loss notice reason ")
                .append(reason)
                .append(", won ")
                .append(AdSource.getMediationById(winnerSource).name)
                .append(':')
                .append('$')
                .append(MediationHelpers.formatPrice(bidPrice)).toString()
            log(Log.DEBUG, this, reasonText)
        }

        // The loss URL gets bidPrice for both price arguments and the reason as text; a null URL
        // means no notice is sent.
        val url =
            response.getNoticeUrl("lurl", bidPrice, bidPrice, reason.toString())
        if (url != null) {
            // run is called directly, so the request executes on the calling thread with a delay
            // argument of 0.
            val lossTask = HttpCallTask(createRequest(url), this, 0)
            lossTask.run()
        }
        if (isTrackingEnabled) {
            val callback =
                AdvanceEventStats.createEvent(20, request.casId)
            if (callback != null) {
                callback.attach(request)
                SdkBase.execute(callback)
            }
        }

        // Clears bidResult, so a repeated loss or won notice finds nothing to send.
        destroyAd()
    }

    /**
     * Raises bidPrice to the winning price when that is higher. If it is still below 0.0001, 80%
     * of costPerMille is used instead, so a 2.0 bid with no clearing price reports 1.6.
     */
    override fun notifyWon(nativeRequest: NativeAdRequest, price: Double, source: Int) {
        if (bidPrice < price) {
            bidPrice = price
            winnerSource = source
        }
        state = 10
        if (bidPrice < 0.0001) bidPrice = request.costPerMille * 0.8
        if (isLoggable(this, Log.DEBUG)) {
            val bidPriceText = "$" + MediationHelpers.formatPrice(request.costPerMille)
            val winPriceText = "$" + MediationHelpers.formatPrice(bidPrice)
            val wonSource = AdSource.getMediationById(winnerSource).name
            val logText = StringBuilder().append("Won notice ").append(bidPriceText)
                .append(", clearing price ").append(winPriceText).append(" from ")
                .append(wonSource)
            log(Log.DEBUG, this, logText.toString())
        }
        // The win URL is called at once. The billing URL is only wrapped in a task with a delay
        // argument of 2000 and handed to nativeRequest under cas_bid_bill.
        bidResult?.let { response ->
            var url = response.getNoticeUrl(
                "nurl",
                response.price,
                bidPrice,
                ""
            )
            if (url != null) {
                val winTask = HttpCallTask(createRequest(url), this, 0)
                winTask.run()
            }
            url = response.getNoticeUrl(
                "burl",
                response.price,
                bidPrice,
                ""
            )
            if (url != null) {
                log(Log.VERBOSE, this, "Create billing url: $url")
                val billingTask = HttpCallTask(createRequest(url), this, 2000)
                nativeRequest.setExtra(billingTask, "cas_bid_bill")
            }
            nativeRequest.setExtra(creativeId, "cas_bid_crid")
            // The markup handed to nativeRequest has its macros filled with this bid's
            // costPerMille and the clearing price.
            request.bidResponse?.let {
                nativeRequest.bidResponse =
                    response.applyMacros(it, request.costPerMille, bidPrice, "")
            }
        }
        nativeRequest.setExtra(auctionId, "cas_bid_auction_id")
        if (isTrackingEnabled) {
            val callback =
                AdvanceEventStats.createEvent(19, request.casId)
            if (callback != null) {
                callback.attach(request)
                SdkBase.execute(callback)
            }
        }
        // The network source and the auction id are attached before the timeout restarts, and the
        // adapter starts after it, so the timer covers the whole load.
        nativeRequest.mediation = data
        // `load_timeout` is in seconds, so the default 50 gives 50000 ms. The timeout is scheduled
        // after `cancelTimeout` and before `initAdapter`.
        val loadTimeoutMs = data.network.getConfig().getInt(50, "load_timeout") * 1000
        nativeRequest.cancelTimeout()
        SdkBase.schedule(loadTimeoutMs, nativeRequest)
        nativeRequest.initAdapter()
        // Runs after all values have been copied to nativeRequest, because it clears bidResult,
        // the response and costPerMille.
        destroyAd()
    }

    /**
     * Outcomes by status: 204, or 200 with an empty body, is a no fill. A 200 with a body is
     * parsed and checked. 4xx fails with code 10, and every other status fails with code 0.
     */
    open fun onResponse(response: Response) {
        val body: String?
        val code: Int
        // Failures while reading the body or the status go through onFailure and are mapped by
        // exception type.
        try {
            body = with(HttpUtils) { response.getResponseBody() }
            code = response.code
        } catch (e: Throwable) {
            this.onFailure(e)
            return
        }
        try {
            when (code) {
                204 -> {
                    request.onLoadFailed(AdError.NO_FILL)
                    return
                }
                200 -> {
                    if (body.isNullOrEmpty()) {
                        log(Log.VERBOSE, this, "Bid Response with empty json body")
                        request.onLoadFailed(AdError.NO_FILL)
                        return
                    }

                    MediationHelpers.logLine(this, "Response", body)

                    // A body that is not a JSON object makes this cast throw, and the outer catch
                    // sends the throwable to onFailure.
                    val json = JSONTokener(body).nextValue() as JSONObject

                    // The bid is looked up with this unit's auctionId. With no match, the nbr
                    // field picks the message, and a missing or unlisted value gives "No bid".
                    val biddingResult = MediationHelpers.findBid(auctionId, json)
                    if (biddingResult == null) {
                        request.onLoadFailed(
                            AdError(
                                0,
                                when (json.optInt("nbr")) {
                                    1 -> "Technical Error"
                                    2 -> "Invalid Request"
                                    3 -> "Known Web Spider"
                                    4 -> "Suspected Non-Human Traffic"
                                    5 -> "Cloud, Data center, or Proxy IP"
                                    6 -> "Unsupported Device"
                                    7 -> "Blocked Publisher or Site"
                                    8 -> "Unmatched User"
                                    9 -> "Daily Reader Cap Met"
                                    10 -> "Daily Domain Cap Met"
                                    else -> "No bid"
                                }
                            )
                        )
                        return
                    }

                    val currency = biddingResult.currency
                    // bidResult is stored before the checks below, so that the loss notice from
                    // failBid has a result to report on.
                    bidResult = biddingResult
                    request.costPerMille = biddingResult.price

                    // A price under 0.001 becomes 1.0 in test mode; outside test mode the bid
                    // fails with reason 9.
                    if (request.costPerMille < 0.001) {
                        if (ServiceLocator.publisherInfo.isTestMode) request.costPerMille = 1.0 else {
                            failBid(9)
                            return
                        }
                    }

                    request.bidResponse = resolveAdMarkup(biddingResult, body)
                    if (request.bidResponse.isNullOrEmpty()) {
                        failBid(7)
                        return
                    }

                    // An empty currency is accepted; any other value must be exactly "USD" or the
                    // bid fails with reason 10.
                    if (currency.isNotEmpty() && currency != "USD") {
                        failBid(10)
                        return
                    }

                    // Bid expires after 5 minutes
                    expireTime = System.currentTimeMillis() + 300_000
                    request.onAdLoaded(this, null)
                }
                in 400..499 -> {
                    // Both error branches put the status code and body text into the message.
                    request.onLoadFailed(
                        AdError(10, "Invalid Bid request $code $body")
                    )
                }
                else -> {
                    request.onLoadFailed(
                        AdError(0, "Invalid Bid request $code $body")
                    )
                }
            }
        } catch (e: Throwable) {
            onFailure(e)
        }
    }

    /**
     * Host, connect, interrupted-I/O and timeout failures become CONNECTION_ERROR. SSL and
     * no-route failures are named by class, other IOExceptions by their string form, and anything
     * else is wrapped in CauseAdError.
     */
    fun onFailure(e: Throwable) {
        if (ServiceLocator.isDebugMode() && e is IOException) {
            log(Log.DEBUG, this, "(D) Network error " + Log.getStackTraceString(e))
        }
        val err = if (e is UnknownHostException || e is ConnectException
            || e is InterruptedIOException || e is TimeoutException
        ) {
            AdError.CONNECTION_ERROR
        } else if (e is SSLException || e is NoRouteToHostException) {
            AdError(0, e.javaClass.simpleName)
        } else if (e is IOException) {
            AdError(0, e.toString())
        } else {
            CauseAdError("Fetch bid failed", e)
        }
        request.onLoadFailed(err)
    }

    /**
     * Clears this unit's bid state before the base cleanup. After this, `notifyLoss` does
     * nothing.
     */
    final override fun destroyAd() {
        // With the response cleared and costPerMille set to zero, checkExpired returns false from
        // here on until requestBid runs again.
        expireTime = 0L
        auctionId = ""
        signalData = ""
        bidResult = null
        request.bidResponse = null
        request.costPerMille = 0.0
        super.destroyAd()
    }

}
