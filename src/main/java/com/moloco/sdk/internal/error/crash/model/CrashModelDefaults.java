/*
 * Holds one shared Json instance built from Json.Default with settings applied by
 * CrashJsonConfigurer(0).
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.jetbrains.annotations.NotNull;

public final class CrashModelDefaults {
    @NotNull
    public static final Json json = JsonKt.Json(Json.Default, new CrashJsonConfigurer(0));
}
