package com.velvovik.internal.services

/** What the publisher set for ad requests: test mode and the test devices. */
class PublisherInfo {
    @Volatile
    var isTestMode = false

}

/** The privacy flags the publisher set. */
class ConsentState {
    /** Null when the publisher did not say. */
    @Volatile
    var isTagForUnderAge: Boolean? = null
}
