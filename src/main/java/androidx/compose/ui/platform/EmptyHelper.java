/*
 * Holds one static method whose body is empty, so calling it does nothing.
 */
package androidx.compose.ui.platform;

public final class EmptyHelper {
	public static void doNothing() {
	}
}
