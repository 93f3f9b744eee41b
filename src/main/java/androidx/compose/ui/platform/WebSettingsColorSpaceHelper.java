/*
 * Returns the shared ProPhoto RGB color space and converts an instant to a date-time at the UTC
 * offset.
 */
package androidx.compose.ui.platform;

import android.graphics.ColorSpace;
import android.webkit.WebSettings;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public final class WebSettingsColorSpaceHelper {
	public static ColorSpace getProPhotoRgbColorSpace() {
		return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
	}

	public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
		// The point in time stays the same, and the result reads with a zero offset, so no
		// daylight-saving rules apply.
		return instant.atOffset(ZoneOffset.UTC);
	}

	public static void disableSafeBrowsing(WebSettings webSettings) {
		webSettings.setSafeBrowsingEnabled(false);
	}
}
