package com.moloco.sdk.internal.error.crash.data.network

/** Uploads one crash envelope. */
internal interface CrashUploadRepository {
    suspend fun sendEnvelope(url: String, envelope: ByteArray): CrashUploadState
}
