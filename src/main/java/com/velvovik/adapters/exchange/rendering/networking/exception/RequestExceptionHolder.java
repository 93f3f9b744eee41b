/*
 * Abstract base whose subclasses carry a request failure in a public, mutable error field.
 */
package com.velvovik.adapters.exchange.rendering.networking.exception;

public abstract class RequestExceptionHolder {
    public Exception error;
}
