/*
 * Base for HTTP requests built over a RequestSource. It fixes the id, the source and a 15-second
 * default timeout. Headers are kept as a map from name to a set of values, seeded with Request-Id
 * and User-Agent. Subclasses may override getMethod, getBody, getBodyBytes and getPriority; the
 * defaults describe a GET with no body and priority -1.
 */
package com.talmevex.adsdk.base.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.base.common.device.UserAgents;
import com.talmevex.adsdk.base.net.RequestBody;
import com.talmevex.adsdk.base.net.RequestSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class HttpRequest<T extends RequestSource> {

    public final int requestId;

    @NonNull
    public final T source;

    public long timeoutMillis;

    public final Map<String, Set<String>> headers;

    public int getPriority() {
        return -1;
    }

    @Nullable
    public Executor callbackExecutor;

    public HttpRequest(int requestId, @NonNull T source, Context context) {
        this.requestId = requestId;
        this.source = source;
        // Default timeout in milliseconds
        this.timeoutMillis = 15000L;
        this.headers = new HashMap<>();
        this.addHeader("Request-Id", String.valueOf(requestId));
        this.addHeader("User-Agent", UserAgents.getUserAgent(context));
    }

    /**
     * Empty keys or values are dropped. Values are kept in a set, so adding the same value twice
     * for one key stores it once.
     */
    public final void addHeader(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.headerValues(key).add(value);
        }
    }

    /**
     * Leaves an empty set under the key rather than removing the entry.
     */
    public final void clearHeader(String key) {
        this.headerValues(key).clear();
    }

    /**
     * Creates and stores an empty set the first time a key is used, so callers can add to the
     * result directly.
     */
    @NonNull
    private Set<String> headerValues(@NonNull String key) {
        Set<String> values = this.headers.get(key);
        if (values == null) {
            values = new HashSet<>();
            this.headers.put(key, values);
        }
        return values;
    }

    @Nullable
    public RequestBody getBody() {
        return null;
    }

    @Nullable
    public byte[] getBodyBytes() {
        return null;
    }

    @NonNull
    public String getMethod() {
        return "GET";
    }

    /**
     * Returns the source URL, not an HTTP verb.
     */
    @NonNull
    public final String getSourceMethod() {
        return this.source.getUrl();
    }
}
