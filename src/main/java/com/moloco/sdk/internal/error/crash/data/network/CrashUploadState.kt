package com.moloco.sdk.internal.error.crash.data.network

/**
 * State of a crash report upload.
 */
internal sealed interface CrashUploadState {

    /** No upload has been scheduled yet. */
    class Idle : CrashUploadState

    /**
     * An upload has been scheduled.
     *
     * @param retryAfterMs Milliseconds to wait before the upload runs, or `null`.
     */
    class Scheduled(val retryAfterMs: Long?) : CrashUploadState

    /** The last upload attempt succeeded. */
    object Success : CrashUploadState

    /** The last upload attempt failed. */
    object Failure : CrashUploadState
}
