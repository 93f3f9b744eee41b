/*
 * Defines a named template error with two flags, documented and reportable, and a static value
 * that is computed lazily. UndocumentedTemplateError is a subclass that provides a shared UNKNOWN
 * instance.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

import com.ironsource.ri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import stdlib.Lazy;
import stdlib.LazyKt;

public abstract class TemplateError {
    @NotNull
    public static final Lazy lazyDefaults;

    @NotNull
    public final String name;
    public final boolean documented;
    public final boolean reportable;

    static {
        // Lazy defers computing the value until its first access, not class load.
        Lazy lazy = LazyKt.lazy(new ri(4));

        lazyDefaults = lazy;
    }

    public TemplateError(String name, boolean documented, boolean reportable) {
        this.name = name;
        this.documented = documented;
        this.reportable = reportable;
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    public static final class UndocumentedTemplateError extends TemplateError {
        @NotNull
        public static final UndocumentedTemplateError UNKNOWN = new UndocumentedTemplateError("UNKNOWN", false, true);

        public UndocumentedTemplateError(String name, boolean documented, boolean reportable) {
            super(name, documented, reportable);
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            // Any two UndocumentedTemplateError objects compare equal whatever their name or
            // flags, and the constant hashCode below keeps hashing consistent with that.
            return this == o || (o instanceof UndocumentedTemplateError);
        }

        @Override
        public final int hashCode() {
            return -2068672870;
        }

        @Override
        @NotNull
        public final String toString() {
            return "UndocumentedTemplateError";
        }
    }
}
