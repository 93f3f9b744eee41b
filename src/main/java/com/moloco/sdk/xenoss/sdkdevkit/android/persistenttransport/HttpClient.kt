package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

/** The SDK's HTTP client, for the services that send through it. */
class HttpClient(val client: io.ktor.client.HttpClient)
