/*
 * Contract for an object that reports a Class through getConfigType and turns an InitConfig into a
 * non-null result through handle.
 */
package com.moloco.sdk.internal.services.config.handlers;

import com.moloco.sdk.InitConfig;

import org.jetbrains.annotations.NotNull;

public interface ConfigHandler {

    @NotNull
    Class<?> getConfigType();

    @NotNull
    Object handle(@NotNull InitConfig config);
}
