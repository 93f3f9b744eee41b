/*
 * OkHttp interceptor that passes the request down the chain. If the call fails with one of a few
 * dropped-connection errors, it sends the same request once more through the same chain.
 */
package com.velvovik.internal.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import kotlin.text.StringsKt;

/** Repeats the request once when the connection was dropped or reset. */
public final class RetryInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain interceptorChain =
                chain;
        Request request = interceptorChain.request();

        try {
            return chain.proceed(request);
        } catch (Throwable e) {
            // Message matches are case-sensitive substrings. An EOFException counts whether thrown
            // directly or as the cause. A SocketException reading "Connection reset by peer" also
            // passes the shorter "Connection reset" check.
            if (e instanceof EOFException
                    || e.getCause() instanceof EOFException
                    || e instanceof SocketException && e.getMessage() != null && StringsKt.contains(e.getMessage(), "Connection reset", false)
                    || e instanceof StreamResetException && e.getMessage() != null && StringsKt.contains(e.getMessage(), "REFUSED_STREAM", false)
                    || e instanceof ConnectionShutdownException
                    || e instanceof SSLException && e.getMessage() != null && StringsKt.contains(e.getMessage(), "Connection reset by peer", false)) {
                // There is only one retry, so an exception from this second call propagates
                // unchanged.
                return interceptorChain.proceed(request);
            }
            // Any other failure is rethrown as caught.
            throw e;
        }
    }
}
