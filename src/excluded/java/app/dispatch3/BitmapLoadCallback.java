/*
 * Holds two untyped values and serves two callback interfaces, casting them differently for each.
 * As a BitmapCallback the pair is an image target and a load task that receive the loaded bitmap.
 * As a MessageHandler the pair is a sender and a name string used to dispatch the incoming
 * message.
 */
package app.dispatch3;

import android.graphics.Bitmap;

import yads.BitmapCallback;
import yads.ImageLoadTask;
import yads.ImageTarget;
import yads.Message;
import yads.MessageDispatcher;
import yads.MessageHandler;
import yads.MessageSender;

public final class BitmapLoadCallback implements BitmapCallback, MessageHandler {
    /**
     * Only the method whose casts match the stored types can succeed; calling the other throws
     * ClassCastException.
     */
    public final Object payload;
    public final Object receiver;

    public BitmapLoadCallback(Object receiver, Object payload) {
        this.receiver = receiver;
        this.payload = payload;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        ImageLoadTask.deliverBitmap((ImageTarget) this.receiver, (ImageLoadTask) this.payload, bitmap);
    }

    @Override
    public void invoke(Object obj) {
        MessageDispatcher.handleNamed((MessageSender) this.receiver, (String) this.payload, (Message) obj);
    }
}
