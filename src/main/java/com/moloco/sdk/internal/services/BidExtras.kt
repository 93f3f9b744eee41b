package com.moloco.sdk.internal.services

/** The SDK's init service, held by CoreServices. */
class BidExtras
