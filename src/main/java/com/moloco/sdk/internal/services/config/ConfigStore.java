/*
 * Contract for a store that takes an InitConfig and answers string-key presence and value queries,
 * plus a lookup keyed by Class with a default value.
 */
package com.moloco.sdk.internal.services.config;

import com.moloco.sdk.InitConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigStore {

    void setConfig(@NotNull InitConfig config);

    boolean hasKey(@NotNull String key);

    /**
     * Annotated nullable, so callers must handle null, for example when hasKey would return false.
     */
    @Nullable
    String getString(@NotNull String key);

    <T> T getOrDefault(@NotNull Class<T> classType, T defaultValue);
}
