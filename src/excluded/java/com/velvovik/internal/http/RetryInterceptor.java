package com.velvovik.internal.http;

import in.e0_2;
import in.v_2;
import in.z_2;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import jm.t_2;

import nn.g_2;

/** Repeats the request once when the connection was dropped or reset. */
public final class RetryInterceptor implements v_2 {

    @Override
    public final e0_2 intercept(v_2.a_2 chain) throws IOException {
        g_2 interceptorChain =
                (g_2) chain;
        // The same request object is sent again on retry.
        z_2 request = interceptorChain.e;

        try {
            return ((g_2) chain).a(request);
        } catch (Throwable e) {
            // Only these connection-level failures are retried, and only once. An exception from
            // the second attempt propagates unchanged, and any other exception is rethrown.
            if (e instanceof EOFException
                    || e.getCause() instanceof EOFException
                    || e instanceof SocketException && e.getMessage() != null && t_2.w(e.getMessage(), "Connection reset", false)
                    || e instanceof pn.v_2 && e.getMessage() != null && t_2.w(e.getMessage(), "REFUSED_STREAM", false)
                    || e instanceof pn.a_2
                    || e instanceof SSLException && e.getMessage() != null && t_2.w(e.getMessage(), "Connection reset by peer", false)) {
                return interceptorChain.a(request);
            }
            throw e;
        }
    }
}
