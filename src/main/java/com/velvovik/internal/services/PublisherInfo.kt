package com.velvovik.internal.services

/** What the publisher set for ad requests: test mode and the test devices. */
class PublisherInfo {
    @Volatile
    var isTestMode = false

}
