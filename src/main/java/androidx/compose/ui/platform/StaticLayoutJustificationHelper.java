/*
 * Sets the justification mode of a static layout builder from an int constant the caller supplies.
 */
package androidx.compose.ui.platform;

import android.text.StaticLayout;

public final class StaticLayoutJustificationHelper {
	public static void setJustificationMode(StaticLayout.Builder builder, int justificationMode) {
		builder.setJustificationMode(justificationMode);
	}
}
