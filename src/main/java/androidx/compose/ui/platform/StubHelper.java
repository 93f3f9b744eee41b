/*
 * Holds one static method with an empty body, so calls to it do nothing.
 */
package androidx.compose.ui.platform;

public final class StubHelper {
	public static void noOp() {
	}
}
