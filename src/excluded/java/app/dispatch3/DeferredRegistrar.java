/*
 * Joins two stored objects under two callback roles. As a Firebase deferred handler it hands the
 * same provider to both objects in turn, primary first. As a message callback it asks the primary,
 * as a MessageDispatcher, to dispatch the message on the secondary channel.
 */
package app.dispatch3;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import yads.DeliveryInfo;
import yads.Message;
import yads.MessageCallback;
import yads.MessageChannel;
import yads.MessageDispatcher;

public final class DeferredRegistrar implements MessageCallback, Deferred.DeferredHandler {
    public final Object secondary;
    public final Object primary;

    public DeferredRegistrar(Object first, Object second) {
        this.primary = first;
        this.secondary = second;
    }

    /**
     * The secondary handler runs only after the primary returns, so an exception from the primary
     * skips the secondary.
     */
    @Override
    public void handle(Provider provider) {
        ((Deferred.DeferredHandler) this.primary).handle(provider);
        ((Deferred.DeferredHandler) this.secondary).handle(provider);
    }

    @Override
    public void onMessage(Object obj, DeliveryInfo deliveryInfo) {
        ((MessageDispatcher) this.primary).dispatch((MessageChannel) this.secondary, (Message) obj, deliveryInfo);
    }
}
