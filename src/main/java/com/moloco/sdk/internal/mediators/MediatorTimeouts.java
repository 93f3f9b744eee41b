/*
 * Maps a mediator name to a pair of timeouts. "MAX", "AdMob" and "LevelPlay" get 8 seconds short
 * and 26 seconds long, while null or any other name gets 60 seconds for both.
 */
package com.moloco.sdk.internal.mediators;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.Nullable;

public final class MediatorTimeouts {
    /**
     * Returns the raw long form of a kotlin.time.Duration, so callers must read it as a Duration
     * and not as seconds or milliseconds.
     */
    public static final long SHORT_TIMEOUT_FOR_SDK(@Nullable String $this$SHORT_TIMEOUT_FOR_SDK) {
        if ($this$SHORT_TIMEOUT_FOR_SDK != null) {
            // The hashCode switch only narrows the candidates and equals confirms the match, so
            // another string with the same hash breaks out to the 60-second default.
            switch ($this$SHORT_TIMEOUT_FOR_SDK.hashCode()) {
                case 76100:
                    if ($this$SHORT_TIMEOUT_FOR_SDK.equals("MAX")) {
                        return DurationKt.toDuration(8, DurationUnit.SECONDS);
                    }
                    break;
                case 63085501:
                    if ($this$SHORT_TIMEOUT_FOR_SDK.equals("AdMob")) {
                        return DurationKt.toDuration(8, DurationUnit.SECONDS);
                    }
                    break;
                case 347625656:
                    if ($this$SHORT_TIMEOUT_FOR_SDK.equals("LevelPlay")) {
                        return DurationKt.toDuration(8, DurationUnit.SECONDS);
                    }
                    break;
            }
        }
        // Matching is case-sensitive: "Max" or "admob" fall through to here, as does null.
        return DurationKt.toDuration(60, DurationUnit.SECONDS);
    }

    public static final long LONG_TIMEOUT_FOR_SDK(@Nullable String $this$LONG_TIMEOUT_FOR_SDK) {
        if ($this$LONG_TIMEOUT_FOR_SDK != null) {
            switch ($this$LONG_TIMEOUT_FOR_SDK.hashCode()) {
                case 76100:
                    if ($this$LONG_TIMEOUT_FOR_SDK.equals("MAX")) {
                        return DurationKt.toDuration(26, DurationUnit.SECONDS);
                    }
                    break;
                case 63085501:
                    if ($this$LONG_TIMEOUT_FOR_SDK.equals("AdMob")) {
                        return DurationKt.toDuration(26, DurationUnit.SECONDS);
                    }
                    break;
                case 347625656:
                    if ($this$LONG_TIMEOUT_FOR_SDK.equals("LevelPlay")) {
                        return DurationKt.toDuration(26, DurationUnit.SECONDS);
                    }
                    break;
            }
        }
        // Same fallback as the short timeout: null or an unlisted name yields 60 seconds, for
        // example "Max" gets 60 here while "MAX" gets 26.
        return DurationKt.toDuration(60, DurationUnit.SECONDS);
    }
}
