/*
 * Ad error with code 0 that keeps the throwable behind it; toString appends that throwable's full
 * stack trace after the message.
 */
package com.velvovik.internal.content;

import android.util.Log;

import ads.AdError2;

public final class CauseAdError extends AdError2 {

    public final Throwable cause;

    public CauseAdError(String message, Throwable cause) {
        super(0, message);
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return getMessage() + "\nCause: " + Log.getStackTraceString(cause);
    }
}
