package com.moloco.sdk.internal.error

/** The SDK's error handler, held by CoreServices. */
class ErrorReporter
