/*
 * Sets a render node's outline, which the platform uses for shadows and clipping, and turns on TLS
 * session tickets for an SSL socket.
 */
package androidx.compose.ui.platform;

import android.graphics.Outline;
import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class RenderNodeOutlineHelper {
	public static void setRenderNodeOutline(RenderNode node, Outline outline) {
		node.setOutline(outline);
	}

	public static void enableSessionTickets(SSLSocket sslSocket) {
		SSLSockets.setUseSessionTickets(sslSocket, true);
	}
}
