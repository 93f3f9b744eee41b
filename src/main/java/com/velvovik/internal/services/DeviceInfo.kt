package com.velvovik.internal.services

/** What the SDK knows of the device; the user agent is the system's HTTP agent. */
class DeviceInfo {
    var userAgent: String? = System.getProperty("http.agent")
}
