/*
 * Value holder that pairs an orientation filter with a flag allowing orientation change, compared
 * by the values of both fields.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrientationSettings {
    @NotNull
    public final SettingsFilter orientation;
    public final boolean allowOrientationChange;

    public OrientationSettings() {
        // Defaults to SettingsFilter.None with orientation change allowed.
        this(SettingsFilter.None, true);
    }

    public OrientationSettings(@NotNull SettingsFilter orientation, boolean allowOrientationChange) {
        this.orientation = orientation;
        this.allowOrientationChange = allowOrientationChange;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof OrientationSettings)) return false;

        OrientationSettings that = (OrientationSettings) o;
        return orientation == that.orientation && allowOrientationChange == that.allowOrientationChange;
    }

    @Override
    public final int hashCode() {
        int result = orientation.hashCode();
        // Combines the fields as 31 times the orientation hash plus the flag's hash, where true
        // adds 1231 and false adds 1237, so objects equal under equals hash alike.
        return 31 * result + Boolean.hashCode(allowOrientationChange);
    }

    @Override
    @NotNull
    public final String toString() {
        return "OrientationSettings(orientation=" + orientation + ", allowOrientationChange=" + allowOrientationChange + ")";
    }
}
