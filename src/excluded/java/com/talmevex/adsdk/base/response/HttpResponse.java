/*
 * Holds one HTTP response: two int codes, the body stream, the headers and an optional Closeable.
 * It adds helpers that read the first usable header value and parse Content-Length.
 */
package com.talmevex.adsdk.base.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.base.common.utils.HeaderMap;
import com.talmevex.adsdk.base.common.utils.StringUtils;

import java.io.Closeable;
import java.io.InputStream;
import java.util.List;

public final class HttpResponse implements ResponseBody<InputStream> {

    private final int code;
    public final int statusCode;
    public final InputStream stream;

    @NonNull
    public final HeaderMap<List<String>> headers;

    private final Closeable resource;

    public HttpResponse(
            int code,
            int statusCode,
            @Nullable InputStream stream,
            @NonNull HeaderMap<List<String>> headers,
            @Nullable Closeable resource
    ) {
        this.code = code;
        this.statusCode = statusCode;
        this.stream = stream;
        this.headers = headers;
        this.resource = resource;
    }

    /**
     * Returns -1 when Content-Length is missing, empty or not a number. For example, "1024" gives
     * 1024 and "abc" gives -1.
     */
    public final long getContentLength() {
        String length = this.getHeader("Content-Length");
        if (StringUtils.isNotEmpty((CharSequence) length)) {
            try {
                return Long.parseLong(length);
            } catch (NumberFormatException ignored) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Returns the first non-empty value stored under the name. An empty name, a missing name, or a
     * list holding only empty values all give an empty string, not null.
     */
    @Nullable
    public final String getHeader(String name) {
        if (TextUtils.isEmpty(name)) return "";

        List<String> list = this.headers.get(name);
        if (list != null && !list.isEmpty()) {
            for (String value : list) {
                if (!TextUtils.isEmpty(value)) return value;
            }
        }
        return "";
    }
}
