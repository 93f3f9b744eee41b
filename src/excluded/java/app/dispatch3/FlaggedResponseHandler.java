/*
 * Handles an incoming message by casting it to Message and passing it to
 * MessageDispatcher.handleFlagged with the sender, flag and code fixed at construction. The stored
 * values are reordered to match that call.
 */
package app.dispatch3;

import yads.Message;
import yads.MessageDispatcher;
import yads.MessageHandler;
import yads.MessageSender;

public final class FlaggedResponseHandler implements MessageHandler {
    public final int code;
    public final boolean flag;
    public final MessageSender sender;

    public FlaggedResponseHandler(int code, MessageSender sender, boolean flag) {
        this.sender = sender;
        this.flag = flag;
        this.code = code;
    }

    @Override
    public final void invoke(Object obj) {
        MessageDispatcher.handleFlagged(this.sender, this.flag, this.code, (Message) obj);
    }
}
