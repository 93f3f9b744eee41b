/*
 * Holds a static method with an empty body, so calling it does nothing.
 */
package androidx.compose.ui.platform;

public final class NoOpHelper {
	public static void noOp() {
	}
}
