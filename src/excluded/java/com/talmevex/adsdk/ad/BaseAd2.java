/*
 * Abstract base for a loaded ad that turns a LoadResult into tracking state and reports its
 * lifecycle: start, load failure, show, render, click, error, close and destroy. The constructor
 * builds an AdRenderer from the config's show, click, view and close URL lists and then a
 * ViewabilityTracker. The tracker's checkTask reposts itself every 500 ms until finished, measures
 * how much of adView is on screen, and calls onAdShown and the render report once their size and
 * timing rules hold. Reports go out through InnerEvents, EventReporter and the optional
 * AdListener, and one-shot flags keep each report from repeating. destroy sets destroyed first, so
 * the polling task stops itself on its next run.
 */
package com.talmevex.adsdk.ad;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.R;
import com.talmevex.adsdk.ad.webview.WebViewAd;
import com.talmevex.adsdk.ad.interstitial.webview.InterstitialAd2;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdBid;
import com.talmevex.adsdk.api.base.AdConfig;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdListener;
import com.talmevex.adsdk.api.base.AdUtils;
import com.talmevex.adsdk.base.common.ClickInfo;
import com.talmevex.adsdk.base.common.registry.AdRegistry;
import com.talmevex.adsdk.base.common.thread.ThreadUtils;
import com.talmevex.adsdk.base.common.view.ViewRectUtils;
import com.talmevex.adsdk.base.common.utils.ResourceUtils;
import com.talmevex.adsdk.base.common.utils.Settings2;
import com.talmevex.adsdk.base.common.utils.StringUtils;
import com.talmevex.adsdk.base.common.utils.ViewUtils;
import com.talmevex.adsdk.engine.load.AdLoader;
import com.talmevex.adsdk.engine.load.LoadResult;
import com.talmevex.adsdk.inner.config.InnerAdConfig;
import com.talmevex.adsdk.inner.report.EventParams;
import com.talmevex.adsdk.inner.report.EventReporter;
import com.talmevex.adsdk.inner.event.InnerEvents;
import com.talmevex.adsdk.inner.tracking.AdRenderer;
import com.talmevex.adsdk.inner.tracking.AdRenderer$1;
import com.talmevex.adsdk.inner.tracking.AdRenderer$2;
import com.talmevex.adsdk.inner.tracking.TrackerItem;
import com.talmevex.adsdk.inner.landing.LandingParams;
import com.talmevex.adsdk.inner.landing.LandingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * getAdConfig casts loadResult.a to U without a check, so a subclass whose U does not match gets a
 * ClassCastException only where the result is used as U.
 */
public abstract class BaseAd2<T extends com.talmevex.adsdk.api.base.Ad, U extends InnerAdConfig> implements com.talmevex.adsdk.api.base.Ad, AdRegistry.Listener, com.talmevex.adsdk.engine.load.AdLoader<T> {

    public interface AdMarker {
    }

    public interface LandingFactory {
        LandingView createLandingView(Context context, String url, int params);

        boolean isPrepared();
    }

    /**
     * Assigned once in the static block at the end of the class and used only by getTalmevexTag
     * when isRussian holds.
     */
    private static final Locale RU_LOCALE;
    /**
     * Set once by startShowTimer; while it is still 0, reportShow sends 0 for the time since the
     * show timer began.
     */
    private long firstShowTime;
    protected int status = 0;
    /**
     * Both counters are pre-incremented in handleClick before reporting, so the first accepted
     * click reports 1 for each.
     */
    protected int clickCount;
    protected int totalClickCount;
    protected BaseAd2 parentAd;
    @NonNull
    public final AdConfig config;
    @NonNull
    public LoadResult loadResult;
    @NonNull
    public AdRenderer renderer;
    public boolean started = false;
    public boolean loaded = false;
    public boolean errored = false;
    private boolean timerStarted = false;
    private boolean inViewReported = false;
    private boolean displayed = false;
    protected boolean closed = false;
    public boolean destroyed = false;
    private int lastPosition;
    /**
     * Set by markStarted, or copied in from a child ad's markStarted through parentAd; 0 until
     * then, which makes the elapsed times in reportShow and the render report count from boot.
     */
    long startTime;
    /**
     * Stays 0 until onAdShown runs, so clicks before display report a duration of 0.
     */
    protected long displayTime;
    /**
     * Package-private so ViewabilityTracker can set it; it keeps the render report to one per ad
     * even if the tracker is stopped and scheduled again.
     */
    boolean renderReported = false;
    @NonNull
    protected ViewabilityTracker tracker;
    private AdBid bid;
    /**
     * Keys read here are "show_proportion", "render_style" and "attach_render_cost"; getExtra
     * casts on read, so each key must hold the type its reader expects.
     */
    private final Map<String, Object> extras = new HashMap<>();
    @Nullable
    protected AdListener adListener;
    @Nullable
    public WeakReference<LandingFactory> landingFactoryRef;
    @Nullable
    public View adView;
    protected boolean shouldTrack = true;

    @Override
    public void setLoadListener(@NonNull AdLoader.Listener<T> listener) {
    }

    /**
     * The field order matters: config and loadResult first, then initRenderer, then the tracker.
     */
    public BaseAd2(@NonNull LoadResult loadResult) {
        this.config = loadResult.b;
        this.loadResult = loadResult;
        // Must run before the tracker is created, because the ViewabilityTracker constructor hands
        // this.renderer to its ViewabilityChecker; with the order swapped the checker would get
        // null.
        initRenderer();
        // These resets repeat the field defaults already applied before the constructor body runs.
        this.started = false;
        this.loaded = false;
        this.errored = false;
        this.timerStarted = false;
        this.inViewReported = false;
        this.displayed = false;
        this.closed = false;
        this.destroyed = false;
        this.displayTime = 0;
        this.startTime = 0;
        this.bid = null;
        this.status = 0;
        this.tracker = new ViewabilityTracker();
    }

    /**
     * Builds the base params from EventParams and, for keys "3" and "4", adds MRAID and size data
     * before sending everything to EventReporter.
     */
    private void reportEvent(String key) {
        InnerAdConfig adConfig = getAdConfig();
        Map<String, Object> params = EventParams.create(key, this.config, adConfig);
        // Only MRAID configs get the flag: "1" if this subclass reports MRAID capability, "2"
        // otherwise; the value is stored on the config, added to the event, and also pushed to the
        // renderer.
        if (key.equals("3") || key.equals("4")) {
            if (AdUtils.isMraid(adConfig)) {
                String mraid = "1";
                if (!isMraidCapable()) {
                    mraid = "2";
                }
                adConfig.mraid = mraid;
                params.put("mraid", mraid);
                HashMap<String, String> renderParams = new HashMap<>();
                renderParams.put("mraid", adConfig.mraid);
                this.renderer.reportParams(renderParams);
            }
            // Empty when no adView is bound yet, as getSizeString returns "" then.
            params.put("ad_size", getSizeString());
        }
        EventReporter.getInstance().report(key, params);
    }

    /**
     * Defaults to false, so unless a subclass overrides it every MRAID config is tagged "2" by
     * reportEvent.
     */
    public boolean isMraidCapable() {
        return false;
    }

    /**
     * Treats null and destroyed alike, so callers can test both with one call.
     */
    public static boolean isUnavailable(BaseAd2 ad) {
        return ad == null || ad.destroyed;
    }

    // 初始化广告渲染器，处理显示、点击、视图和关闭等事件
    private void initRenderer() {
        // 从加载结果中获取广告配置，用于后续渲染和事件处理
        InnerAdConfig config = this.loadResult.a;
        InnerAdConfig.UrlEntry[] showEntries = config.getShowUrls();  // 获取展示 URL 数组
        TrackerItem[] showTrackerItems = new TrackerItem[0];  // 初始化显示 TrackerItem 数组，默认为空
        if (showEntries != null && showEntries.length > 0) {  // 处理展示 URL 不为空的情况
            showTrackerItems = new TrackerItem[showEntries.length];  // 创建相同长度的 TrackerItem 数组，容纳所有展示 URL
            for (int i = 0; i < showEntries.length; i++) {  // 遍历展示 URL 数组，将每个 URL 转换为 TrackerItem
                showTrackerItems[i] = new TrackerItem(showEntries[i].url);  // 将单个展示 URL 转换为 TrackerItem
            }
        }

        InnerAdConfig.UrlEntry[] clickEntries = config.getClickUrls();  // 获取点击 URL 数组
        TrackerItem[] clickTrackerItems = new TrackerItem[0];  // 初始化点击 TrackerItem 数组，默认为空
        if (clickEntries != null && clickEntries.length > 0) {  // 处理点击 URL 不为空的情况
            clickTrackerItems = new TrackerItem[clickEntries.length];  // 创建相同长度的 TrackerItem 数组，容纳所有点击 URL
            for (int i = 0; i < clickEntries.length; i++) {  // 遍历点击 URL 数组，将每个 URL 转换为 TrackerItem
                clickTrackerItems[i] = new TrackerItem(clickEntries[i].url);  // 将单个点击 URL 转换为 TrackerItem
            }
        }

        InnerAdConfig.UrlEntry[] viewEntries = config.getViewUrls();  // 获取视图 URL 数组
        TrackerItem[] viewTrackerItems = new TrackerItem[0];  // 初始化视图 TrackerItem 数组，默认为空
        if (viewEntries != null && viewEntries.length > 0) {  // 处理视图 URL 不为空的情况
            viewTrackerItems = new TrackerItem[viewEntries.length];  // 创建相同长度的 TrackerItem 数组，容纳所有视图 URL
            for (int i = 0; i < viewEntries.length; i++) {  // 遍历视图 URL 数组，将每个 URL 转换为 TrackerItem
                viewTrackerItems[i] = new TrackerItem(viewEntries[i].url);  // 将单个视图 URL 转换为 TrackerItem
            }
        }

        InnerAdConfig.UrlEntry[] closeEntries = config.getCloseUrls();  // 获取关闭 URL 数组
        TrackerItem[] closeTrackerItems = new TrackerItem[0];  // 初始化关闭 TrackerItem 数组，默认为空
        if (closeEntries != null && closeEntries.length > 0) {  // 处理关闭 URL 不为空的情况
            closeTrackerItems = new TrackerItem[closeEntries.length];  // 创建相同长度的 TrackerItem 数组，容纳所有关闭 URL
            for (int i = 0; i < closeEntries.length; i++) {  // 遍历关闭 URL 数组，将每个 URL 转换为 TrackerItem
                closeTrackerItems[i] = new TrackerItem(closeEntries[i].url);  // 将单个关闭 URL 转换为 TrackerItem
            }
        }

        // The four arrays keep the order of their URL lists; a null or empty list leaves a
        // zero-length array, so AdRenderer is never given a null tracker array.
        InnerAdConfig.RenderConfig renderConfig = config.getRenderConfig();  // 获取广告渲染配置
        this.renderer = new AdRenderer(renderConfig, showTrackerItems, clickTrackerItems, viewTrackerItems, closeTrackerItems,
                InnerEvents.create(this.loadResult.a, this));  // 创建广告渲染器，整合配置和追踪器
    }

    /**
     * Falls back to 0.0 when getBid returns null, which happens for any config whose type is not
     * 2.
     */
    private double getBidPrice() {
        AdBid bid = getBid();
        if (bid != null) {
            return bid.getBiddingPrice();
        }
        return 0.0d;
    }

    /**
     * Reads the tag string resource forced to RU_LOCALE when isRussian holds; otherwise it is read
     * without an explicit locale.
     */
    public final String getTalmevexTag(@NonNull Context context) {
        if (isRussian()) {
            return com.talmevex.adsdk.base.common.utils.ResourceUtils.getString(context, R.string.talmevex_tag, RU_LOCALE);
        }
        return com.talmevex.adsdk.base.common.utils.ResourceUtils.getString(context, R.string.talmevex_tag);
    }

    /**
     * Runs its body once per ad: it stamps startTime, reports event "2" and registers in
     * AdRegistry; later calls do nothing.
     */
    public final void markStarted() {
        if (!this.started) {
            this.started = true;
            this.startTime = SystemClock.elapsedRealtime();
            // A child ad shares its start time with the parent, so the parent's later elapsed-time
            // reports count from the child's start.
            if (this.parentAd != null) {
                this.parentAd.startTime = this.startTime;
            }
            reportEvent("2");
            AdRegistry.register(this);
        }
    }

    /**
     * The errored flag makes only the first failure count: it cancels the load timer and reports
     * once, and later failures are dropped.
     */
    public final void dispatchFailure(int errorCode, String errorMsg) {
        if (!this.errored) {
            this.errored = true;
            this.loadResult.b.loadTimer.cancel();
            InnerEvents.reportFailure(this, errorCode, errorMsg);
        }
    }

    /**
     * Binds the view whose size and visibility the tracker measures, then starts tracking either
     * at once (posted) or on first attach to a window.
     */
    public final void bindView(View adView, boolean ignoreError) {
        ViewabilityTracker tracker = this.tracker;
        this.adView = adView;
        if (adView != null) {
            // With ignoreError true, tracking starts without waiting for attachment; a detached
            // view then usually yields no visible rect until it is shown.
            if (ignoreError) {
                ThreadUtils.post(2, new Runnable() {
                    @Override
                    public void run() {
                        ViewabilityTracker.start(tracker);
                    }
                });
            } else {
                adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // The listener removes itself first, so tracking is started by the first
                        // attach only and later re-attaches do not re-trigger it.
                        adView.removeOnAttachStateChangeListener(this);
                        ViewabilityTracker.start(tracker);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        }
    }

    /**
     * Links this ad to a parent whose startTime markStarted will overwrite with this ad's start
     * time.
     */
    public final void setParentAd(BaseAd2 parentAd) {
        this.parentAd = parentAd;
        if (parentAd != null) {
            HashMap<String, String> renderParams = new HashMap<>();
            this.renderer.reportParams(renderParams);
        }
    }

    /**
     * Clicks on an expired or destroyed ad are ignored entirely: nothing is reported and the
     * listener is not called.
     */
    public final void handleClick(@Nullable ClickInfo clickInfo, int adPosition, int returnResult, @NonNull LandingParams landingParams) {
        if (!hasExpired() && !this.destroyed) {
            this.lastPosition = adPosition;
            // A click before any render report forces one, so the render event always precedes the
            // first click report for this ad.
            if (!this.inViewReported && !this.destroyed) {
                this.inViewReported = true;
                onRender();
            }
            // Example: shown at 5,000 ms and clicked at 7,500 ms gives 2,500; before display it is
            // 0.
            long duration = this.displayTime > 0 ? SystemClock.elapsedRealtime() - this.displayTime : 0;
            String size = "";
            // The position becomes "x,y", e.g. a position of (40, 120) gives "40,120"; without
            // click info it stays "".
            if (!(clickInfo == null || clickInfo.position == null)) {
                size = clickInfo.position.x + "," + clickInfo.position.y;
            }
            if (!(clickInfo == null || clickInfo.point == null)) {
                int x = clickInfo.point.x;
                int y = clickInfo.point.y;
            }
            // Only InterstitialAd2 and WebViewAd expose a WebView; every other subclass reports
            // null here.
            WebView webView = null;
            if (this instanceof InterstitialAd2) {
                webView = ((InterstitialAd2) this).content.webView;
            } else if (this instanceof WebViewAd) {
                webView = ((WebViewAd) this).getWebView();
            }
            InnerEvents.reportClick(this, getSizeString(), size, adPosition, returnResult, landingParams.type, duration, ++this.clickCount, ++this.totalClickCount, webView, landingParams.source);
            if (this.adListener != null) {
                this.adListener.onAdClicked();
            }
        }
    }

    /**
     * Synchronized; a later put on the same key replaces the earlier value.
     */
    public final synchronized void putExtra(String key, Object value) {
        this.extras.put(key, value);
    }

    @NonNull
    public U getAdConfig() {
        return (U) this.loadResult.a;
    }

    /**
     * The unchecked cast means a stored value of the wrong type fails with ClassCastException at
     * the caller, not here; a null entry returns defaultValue.
     */
    @NonNull
    public <ValueType> ValueType getExtra(String key, ValueType defaultValue) {
        Object value = this.extras.get(key);
        if (value != null) {
            return (ValueType) value;
        }
        return defaultValue;
    }

    /**
     * Reports with the current display state and then tells the listener, if one is set.
     */
    public final void dispatchError(int errorCode, String errorMsg) {
        AdError adError = new AdError(errorCode, errorMsg);
        InnerEvents.reportError(this.loadResult.a, adError, isDisplayed());
        if (this.adListener != null) {
            this.adListener.onAdError(adError);
        }
    }

    // 首次满足曝光条件时标记为已展示；已过期或已销毁时上报错误
    public void onAdShown() {
        // -1 is only a start value: every path either sets 800 or 802 or returns first, so it is
        // never dispatched. Expired or destroyed ads report the error on every call, not once.
        int errorCode = -1;
        if (hasExpired()) {
            errorCode = 800; // 过期
        } else if (this.destroyed) {
            errorCode = 802; // 已销毁
        } else if (!this.displayed) { // 只会触发一次
            this.displayed = true;
            this.displayTime = SystemClock.elapsedRealtime();
            reportShow();
            if (this.adListener != null) {
                this.adListener.onAdDisplayed();
            }
            return;
        } else {
            return;
        }
        dispatchError(errorCode, AdError.getMessage(errorCode));
    }

    /**
     * Equal prices give 0, and a null argument gives 1. An ad that is not a BaseAd2,
     * or one without a bid, counts as price 0.
     */
    @Override
    public int compareTo(Object another) {
        // A non-null argument that is not an Ad throws ClassCastException here.
        Ad ad = (Ad) another;
        if (ad == null) {
            return 1;
        }

        // 对方广告的竞价价格
        double otherPrice = ad instanceof BaseAd2 ? ((BaseAd2) ad).getBidPrice() : 0;

        // Example: this bid at 1.5 against another at 0.8 gives a positive result; against a
        // non-BaseAd2 ad, any positive price wins.
        return Double.compare(getBidPrice(), otherPrice);
    }

    /**
     * Called once from onAdShown; it sends event "3", fires the renderer's show task, reports the
     * show, and restarts tracking later so viewability checks continue.
     */
    public void reportShow() {
        reportPlaying();
        AdRenderer adRenderer = this.renderer;
        Context context = this.loadResult.d;
        ThreadUtils.post(1, new AdRenderer$2(adRenderer, context));
        WebView webView = null;
        if (this instanceof InterstitialAd2) {
            webView = ((InterstitialAd2) this).content.webView;
        } else if (this instanceof WebViewAd) {
            webView = ((WebViewAd) this).getWebView();
        }
        // The first duration is the time since startShowTimer (0 if it never ran); the second is
        // the time since markStarted.
        InnerEvents.reportShow(this, getExtra("show_proportion", ""), getSizeString(), this.firstShowTime != 0 ? SystemClock.elapsedRealtime() - this.firstShowTime : 0, SystemClock.elapsedRealtime() - this.startTime, webView);
        ViewabilityTracker tracker = this.tracker;
        // schedule ignores the call while the tracker is already scheduled, so this only restarts
        // a tracker that had been stopped.
        ThreadUtils.runLater(new Runnable() {
            @Override
            public void run() {
                ViewabilityTracker.start(tracker);
            }
        });
    }

    /**
     * Calls release on the main thread, or posts it when called from elsewhere, then clears the
     * listener and leaves AdRegistry.
     */
    @Override
    public final void destroy() {
        // Set first, so a checkTask already queued sees it and stops itself, and handleClick and
        // onAdShown refuse to act.
        this.destroyed = true;
        if (ThreadUtils.isMainThread()) {
            release();
        } else {
            ThreadUtils.post(2, new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
        }
        setAdListener(null);
        AdRegistry.unregister(this);
    }

    /**
     * Example: a 320 by 50 view gives "320x50"; with no bound view the result is "".
     */
    public final String getSizeString() {
        if (this.adView == null) {
            return "";
        }
        return this.adView.getWidth() + "x" + this.adView.getHeight();
    }

    /**
     * Sends event "4" and posts the renderer's first task; handleClick calls it at most once
     * through inViewReported.
     */
    public void onRender() {
        reportPaused();
        AdRenderer adRenderer = this.renderer;
        Context context = this.loadResult.d;
        ThreadUtils.post(1, new AdRenderer$1(adRenderer, context));
    }

    public final void notifyOpened() {
        if (this.adListener != null) {
            this.adListener.onAdOpened();
        }
    }

    /**
     * Built lazily and cached for config type 2; for any other type it stays null and the check is
     * repeated on each call.
     */
    @Override
    @Nullable
    public AdBid getBid() {
        if (this.bid == null) {
            LoadResult loadResult = this.loadResult;
            InnerAdConfig config = loadResult.a;
            AdRenderer adRenderer = this.renderer;
            this.bid = config.type == 2 ? new AdBids.BidImpl(loadResult, config, adRenderer) : null;
        }
        return this.bid;
    }

    /**
     * Marks the ad closed and stops polling; closed also stops the isValidType shortcut in
     * checkImpression and checkRenderCost.
     */
    public final void notifyClosed() {
        if (this.adListener != null) {
            this.adListener.onAdClosed();
        }
        this.closed = true;
        this.tracker.stop();
    }

    /**
     * Example: loadTime 10,000 and ttl 30,000 expire once elapsedRealtime reaches 40,000. loadTime
     * must come from the same clock for this to hold.
     */
    @Override
    public boolean hasExpired() {
        InnerAdConfig config = this.loadResult.a;
        return SystemClock.elapsedRealtime() - config.loadTime >= config.ttl;
    }

    public void reportPlaying() {
        reportEvent("3");
    }

    public void reportPaused() {
        reportEvent("4");
    }

    public boolean isDisplayed() {
        return this.displayed;
    }

    /**
     * Returns getType of loadResult.b; schedule and checkRenderCost use it to choose maxWait and
     * the visibility thresholds.
     */
    public final int getTimeout() {
        return this.loadResult.b.getType();
    }

    /**
     * Returns getLayout of loadResult.a; a value of 2 selects the 2000 ms wait and the plain 0.5
     * threshold for values 1 and 12.
     */
    public final int getCacheLimit() {
        return this.loadResult.a.getLayout();
    }

    /**
     * Subclasses may override; destroy calls it after setting destroyed, so overrides should also
     * stop tracking or call super.
     */
    public void release() {
        this.tracker.stop();
    }

    /**
     * Only the first call stamps the time; later calls keep the earliest value.
     */
    public final void startShowTimer() {
        if (!this.timerStarted) {
            this.timerStarted = true;
            this.firstShowTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * True when language or country read from loadResult.c equals "ru", or the config locale
     * equals "rus", ignoring case; e.g. language "en" with country "RU" matches.
     */
    public final boolean isRussian() {
        if (this.loadResult.c == null) {
            return false;
        }
        String language = this.loadResult.c.getLanguage();
        if (StringUtils.isNotEmpty(language) && language.equalsIgnoreCase("ru")) {
            return true;
        }
        String country = this.loadResult.c.getCountry();
        if (StringUtils.isNotEmpty(country) && country.equalsIgnoreCase("ru")) {
            return true;
        }
        String locale = getAdConfig().locale;
        if (StringUtils.isNotEmpty(locale) && locale.equalsIgnoreCase("rus")) {
            return true;
        }
        return false;
    }

    /**
     * Goes through schedule, so a tracker that is already running is not posted twice.
     */
    public final void startTracking() {
        ViewabilityTracker.start(this.tracker);
    }

    public final void stopTracking() {
        this.tracker.stop();
    }

    @Override
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Polls adView on the ThreadUtils handler with selector 2 and decides when the impression and
     * the render report fire; it ends once both have been sent and its checker is complete.
     */
    public final class ViewabilityTracker {

        @NonNull
        final ViewabilityChecker checker;
        /**
         * Only ever set to 0 by schedule, so the impression delay is 0 unless onScreenType is 1
         * and Settings2 supplies a larger delay.
         */
        private long baseDelay;
        private long maxWait;
        /**
         * Only ever set to 0 in this code, which lets checkImpression accept any measured view.
         */
        private int minVisiblePercent;
        /**
         * Stamped on the first tick on which checkImpression runs and reset by schedule; the
         * impression delay counts from here.
         */
        private long visibleStartTime = 0;
        /**
         * Stamped on the first checkRenderCost tick; maxWait counts from here.
         */
        private long halfVisibleStartTime = 0;
        private boolean visibilityMet = false;
        /**
         * -1 means not yet measured; it is fixed at 1 or 0 on the first qualifying tick and not
         * updated afterwards.
         */
        int onScreenType = -1;
        boolean impressionSent = false;
        boolean viewableSent = false;
        /**
         * Guards schedule against double posting; stop clears it so a later start resets the
         * timers.
         */
        private boolean scheduled = false;
        // 创建了一个名为 checkTask 的 Runnable 实例，该实例是一个轮询任务，
        // 每500毫秒会被执行一次，用来检查广告位中可见像素点的大小，并根据这个大小来判断广告位是否已经曝光以及用户是否已经浏览了广告。
        final Runnable checkTask;

        /**
         * Example: a 100 by 200 view with a visible rect of 100 by 100 gives 0.5; a zero-area view
         * gives 0 rather than dividing by zero.
         */
        private float computeVisibleRatio(@NonNull Rect rect) {
            // Returns 0 when the format passes isValidType, whatever is on screen.
            if (BaseAd2.this.adView == null || AdUtils.isValidType(BaseAd2.this.loadResult.a.getFormat())) {
                return 0;
            }
            float viewArea = (1.0f * ((float) BaseAd2.this.adView.getHeight())) * ((float) BaseAd2.this.adView.getWidth());
            float visibleArea = (1.0f * ((float) rect.height())) * ((float) rect.width());
            if (viewArea <= 0.0f) {
                return 0.0f;
            }
            return visibleArea / viewArea;
        }

        /**
         * Built inside the BaseAd2 constructor, so the checker receives the renderer that
         * initRenderer has just created.
         */
        public ViewabilityTracker() {
            LoadResult loadResult;
            this.checker = new ViewabilityChecker(BaseAd2.this.loadResult.d, (loadResult = BaseAd2.this.loadResult).a, BaseAd2.this.renderer);
            this.checkTask = new Runnable() {
                @Override
                public final void run() {
                    // Checked first so a destroyed ad, or a tracker restarted after finishing,
                    // stops without measuring.
                    if (ViewabilityTracker.this.outerPkg().destroyed || ViewabilityTracker.isFinished(ViewabilityTracker.this)) {
                        ViewabilityTracker.this.stop();
                        return;
                    }
                    View view = BaseAd2.this.adView;
                    if (view == null) {
                        ViewabilityTracker.this.stop();
                        return;
                    }
                    // 创建一个新的 Rect 对象，用于存储广告位中的可见区域。
                    Rect visibleRect = new Rect();
                    // rectVisible: 广告位是否可见的标志位，如果广告位可见，则为 true，否则为 false。
                    boolean rectVisible = ViewRectUtils.computeVisibleRect(view, visibleRect);

                    // shouldCheckType: 广告位可见，或已展示且类型有效时为 true。
                    boolean shouldCheckType = (!rectVisible && (!BaseAd2.this.isDisplayed() || !AdUtils.isValidType(BaseAd2.this.getTimeout()))) ? false : true;

                    // onScreenType is taken only from the first tick where shouldCheckType holds.
                    if (shouldCheckType && ViewabilityTracker.this.onScreenType == -1) {
                        // 记录广告位是否在屏幕上。
                        ViewabilityTracker.this.onScreenType = ViewUtils.isOnScreen(view) ? 1 : 0;
                    }
                    // 检查曝光和渲染事件是否已经被触发。
                    if (shouldCheckType) {
                        // Each check runs until its flag is set, after which it is skipped on
                        // later ticks.
                        if (!ViewabilityTracker.this.impressionSent) {
                            ViewabilityTracker.checkImpression(ViewabilityTracker.this, visibleRect);
                        }
                        if (!ViewabilityTracker.this.viewableSent) {
                            ViewabilityTracker.checkRenderCost(ViewabilityTracker.this, visibleRect);
                        }
                    }
                    // percent: 广告位可见的百分比。
                    float percent = 0.0f;
                    // Same arithmetic as computeVisibleRatio but without its format check, so the
                    // checker sees the real share even when computeVisibleRatio would return 0.
                    if (rectVisible) {
                        View adView = ViewabilityTracker.this.outerPkg().adView;
                        if (adView != null) {
                            float viewArea = (1.0f * ((float) adView.getHeight())) * ((float) ViewabilityTracker.this.outerPkg().adView.getWidth());
                            float visibleArea = (1.0f * ((float) visibleRect.height())) * ((float) visibleRect.width());
                            if (viewArea > 0.0f) {
                                // 如果广告位是可见的，则计算可见像素点的百分比，并使用计算出的百分比来检查广告位上的事件是否已经被触发。
                                percent = visibleArea / viewArea;
                            }
                        }
                    }
                    long now = SystemClock.elapsedRealtime();
                    // Once isComplete holds, these checks stop; otherwise each tick hands the
                    // checker the share thresholds 0.5 and 0.99 with 1000 ms waits, and 0.5 with
                    // 2000 ms while armed.
                    if (!ViewabilityTracker.this.checker.isComplete()) {
                        if (percent > 0.0f) {
                            ViewabilityTracker.this.checker.check(1);
                        }
                        // percent: 当前用户的可见率
                        ViewabilityTracker.this.checker.check(2, percent >= 0.5f, 1000, now);
                        ViewabilityTracker.this.checker.check(3, percent >= 0.99f, 1000, now);
                        ViewabilityTracker.this.checker.check(4, ViewabilityTracker.this.checker.armed && percent >= 0.5f, 2000, now);
                    }
                    // Rechecked after this tick's work so the tracker stops on the same tick the
                    // last condition is met, instead of reposting.
                    if (ViewabilityTracker.isFinished(ViewabilityTracker.this)) {
                        ViewabilityTracker.this.stop();
                        return;
                    }
                    // A tick that does not finish schedules the next one; stop removes the pending
                    // task.
                    ThreadUtils.postDelayed(2, ViewabilityTracker.this.checkTask, 500); // 500毫秒后再次检查
                }
            };
        }

        /**
         * Static entry point; all starting paths go through schedule and its scheduled guard.
         */
        public static void start(BaseAd2.ViewabilityTracker viewabilityTracker) {
            viewabilityTracker.schedule();
        }

        /**
         * Fires onAdShown once the view counts as visible and the delay since visibleStartTime has
         * passed.
         */
        public static void checkImpression(BaseAd2.ViewabilityTracker viewabilityTracker, Rect visibleRect) {
            float percent = 0.0f;
            if (viewabilityTracker.visibleStartTime == 0) {
                viewabilityTracker.visibleStartTime = SystemClock.elapsedRealtime();
            }
            if (!viewabilityTracker.visibilityMet) {
                float ratio = viewabilityTracker.computeVisibleRatio(visibleRect);
                View view = viewabilityTracker.outer().adView;
                int visiblePadding = viewabilityTracker.minVisiblePercent;
                // A view with no measured width or height never satisfies the size rule.
                boolean satisfiedSize = (view == null || view.getMeasuredHeight() <= 0 || view.getMeasuredWidth() <= 0) ? false : (visiblePadding == 0 || ((float) visiblePadding) <= 100.0f * ratio);
                // Both branches record the ratio, but only the else sets visibilityMet: when the
                // size rule holds, or when getTimeout passes isValidType and the ad is not closed.
                if (!satisfiedSize && (!AdUtils.isValidType(viewabilityTracker.outer().getTimeout()) || viewabilityTracker.outer().closed)) {
                    percent = ratio;
                } else {
                    percent = ratio;
                    viewabilityTracker.visibilityMet = true;
                }
            }
            // Example: with onScreenType 1 and a Settings2 delay of 1,000, the delay is max(1,000,
            // 0) = 1,000; otherwise it is baseDelay, 0.
            long delay = viewabilityTracker.onScreenType == 1 ? Math.max(Settings2.delays.get(1), viewabilityTracker.baseDelay) : viewabilityTracker.baseDelay;
            // Once visibilityMet, the ad no longer needs to stay visible; only the time since
            // visibleStartTime is checked.
            if (viewabilityTracker.visibilityMet && SystemClock.elapsedRealtime() - viewabilityTracker.visibleStartTime >= delay) {
                // percent is 0 on ticks after the one that set visibilityMet, so the share is
                // measured again for show_proportion, e.g. 0.5 is stored as "0.5000".
                if (percent == 0.0f) {
                    percent = viewabilityTracker.computeVisibleRatio(visibleRect);
                }
                viewabilityTracker.outer().putExtra("show_proportion", StringUtils.format("%.4f", Float.valueOf(percent)));
                viewabilityTracker.outer().onAdShown();
                // Set even when onAdShown reports an expiry or destroyed error instead of a show,
                // so the impression is not retried.
                viewabilityTracker.impressionSent = true;
            }
        }


        /**
         * Resets the timing state and picks maxWait from getTimeout and getCacheLimit before
         * posting the first tick.
         */
        private void schedule() {
            if (!this.scheduled) {
                this.baseDelay = 0;
                this.minVisiblePercent = 0;
                this.visibleStartTime = 0;
                this.halfVisibleStartTime = 0;
                this.visibilityMet = false;
                int timeout = BaseAd2.this.getTimeout();
                int cacheLimit = BaseAd2.this.getCacheLimit();
                // Values 1 and 12 wait 2000 ms when getCacheLimit is 2 and 1000 ms otherwise; 2
                // and 3 wait 1000 ms, 4 waits 2000 ms, and any other value waits 0.
                if (timeout == 1 || timeout == 12) {
                    this.maxWait = cacheLimit == 2 ? 2000 : 1000;
                    ThreadUtils.post(2, this.checkTask);
                    this.scheduled = true;
                } else if (timeout == 2 || timeout == 3) {
                    this.maxWait = 1000;
                    ThreadUtils.post(2, this.checkTask);
                    this.scheduled = true;
                } else if (timeout == 4) {
                    this.maxWait = 2000;
                    ThreadUtils.post(2, this.checkTask);
                    this.scheduled = true;
                } else {
                    this.maxWait = 0L;
                    ThreadUtils.post(2, this.checkTask);
                    this.scheduled = true;
                }
            }
        }


        /**
         * Sends the render report once the size rule for the current getTimeout value holds and
         * maxWait has passed since halfVisibleStartTime.
         */
        public static void checkRenderCost(BaseAd2.ViewabilityTracker viewabilityTracker, Rect visibleRect) {
            if (viewabilityTracker.halfVisibleStartTime == 0) {
                viewabilityTracker.halfVisibleStartTime = SystemClock.elapsedRealtime();
            }
            float ratio = viewabilityTracker.computeVisibleRatio(visibleRect);
            BaseAd2 ad = viewabilityTracker.outer();
            View view = ad.adView;
            int timeout = ad.getTimeout();
            int cacheLimit = viewabilityTracker.outer().getCacheLimit();
            boolean satisfiedSize;
            if (view == null || view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
                satisfiedSize = false;
            } else {
                // Example: a 600 by 500 view has area 300,000, above 242,000, so more than 0.3
                // visible is enough; a 320 by 50 view needs more than 0.5.
                int area = view.getWidth() * view.getHeight();
                if (timeout == 2) {
                    satisfiedSize = area > 242000 ? ratio > 0.3f : ratio > 0.5f;
                } else if (timeout == 3 || timeout == 4) {
                    satisfiedSize = true;
                } else if (timeout == 1 || timeout == 12) {
                    satisfiedSize = cacheLimit == 2 ? ratio > 0.5f : area > 242000 ? ratio > 0.3f : ratio > 0.5f;
                } else {
                    satisfiedSize = false;
                }
            }

            // Example: with maxWait 1000 and a first tick at t, the report fires on the tick at or
            // after t plus 1000, the third tick at 500 ms spacing.
            if ((satisfiedSize || (AdUtils.isValidType(viewabilityTracker.outer().getTimeout()) && !viewabilityTracker.outer().closed)) && SystemClock.elapsedRealtime() - viewabilityTracker.halfVisibleStartTime >= viewabilityTracker.maxWait) {
                BaseAd2 b1 = viewabilityTracker.outer();
                String proportion = StringUtils.format("%.4f", Float.valueOf(ratio));
                // renderReported lives on the ad, so a restarted tracker only sets viewableSent
                // and does not report twice.
                if (!b1.renderReported) {
                    b1.renderReported = true;
                    String size = b1.getSizeString();
                    int styleId = ((Integer) b1.getExtra("render_style", Integer.valueOf(0))).intValue();
                    WebView webView = null;
                    if (b1 instanceof InterstitialAd2) {
                        webView = ((InterstitialAd2) b1).content.webView;
                    } else if (b1 instanceof WebViewAd) {
                        webView = ((WebViewAd) b1).getWebView();
                    }
                    // attach_render_cost falls back to -1 when the extra was never put; the last
                    // value is the time since markStarted.
                    InnerEvents.reportRender(b1, proportion, size, ((Long) b1.getExtra("attach_render_cost", -1L)).longValue(), SystemClock.elapsedRealtime() - b1.startTime, webView);
                }
                viewabilityTracker.viewableSent = true;
            }
        }

        /**
         * All three conditions are required, so a checker that never completes keeps the tracker
         * polling.
         */
        public static boolean isFinished(BaseAd2.ViewabilityTracker viewabilityTracker) {
            return viewabilityTracker.impressionSent && viewabilityTracker.viewableSent && viewabilityTracker.checker.isComplete();
        }

        /**
         * Removes any pending tick and clears scheduled, so the next start runs schedule again and
         * resets its timers.
         */
        public final void stop() {
            ThreadUtils.remove(this.checkTask);
            this.scheduled = false;
        }

        private BaseAd2 outer() {
            return BaseAd2.this;
        }

        final BaseAd2 outerPkg() {
            return BaseAd2.this;
        }
    }

    static {
        // Fixed Russian language and country pair used for the tag string when isRussian holds.
        Locale locale = new Locale("ru", "RU");
        RU_LOCALE = locale;
    }
}
