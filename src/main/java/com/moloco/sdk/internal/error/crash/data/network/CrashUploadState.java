package com.moloco.sdk.internal.error.crash.data.network;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * State of a crash report upload.
 */
public interface CrashUploadState {

    /** No upload has been scheduled yet. */
    public final class Idle implements CrashUploadState {
    }

    /**
     * An upload has been scheduled.
     *
     * @param retryAfterMillis Milliseconds to wait before the upload runs, or {@code null}.
     */
    public final class Scheduled implements CrashUploadState {
        /**
         * Boxed so it can be null; unboxing it without a null check throws NullPointerException.
         */
        @Nullable
        public final Long retryAfterMillis;

        public Scheduled(@Nullable Long retryAfterMillis) {
            this.retryAfterMillis = retryAfterMillis;
        }
    }

    /** The last upload attempt succeeded. */
    public final class Success implements CrashUploadState {
        /**
         * Success and Failure hold no data and each share one instance, so == works for them; Idle
         * has no shared instance, so test it with instanceof.
         */
        @NotNull
        public static final CrashUploadState.Success INSTANCE = new CrashUploadState.Success();
    }

    /** The last upload attempt failed. */
    public final class Failure implements CrashUploadState {
        @NotNull
        public static final CrashUploadState.Failure INSTANCE = new CrashUploadState.Failure();
    }
}
