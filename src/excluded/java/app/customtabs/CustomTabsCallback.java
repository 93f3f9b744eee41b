/*
 * Binder-side receiver for Custom Tabs callback transactions. onTransact checks the interface
 * descriptor, reads each call's arguments from the Parcel in a fixed order, and hands them to the
 * CallbackWrapper that this stub must be. Most calls are posted as tasks to the wrapper's handler,
 * so the callback runs there rather than on the binder thread. Code 7 instead calls the callback
 * directly and writes its Bundle result back. When the wrapper holds no callback, the arguments
 * are still read but nothing is posted.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.browser.CallbackWrapper;
import app.browser.ExtraCallbackTask;
import app.browser.LayoutEventTask;
import app.browser.NavigationEventTask;
import app.browser.RelationshipResultTask;
import app.browser.ResizeEventTask;
import app.browser.TabsCallback;
import app.dispatch.SwitchTask;
import app.events.BundleEventTask;

import com.google.android.gms.internal.ads.d01;
import com.google.android.gms.internal.ads.nm3;
import com.google.android.gms.internal.consent_sdk.d0_2;

public interface CustomTabsCallback extends IInterface {
    /**
     * The Binder descriptor is built by turning each '$' into '.'. enforceInterface rejects any
     * transaction whose caller wrote a different token, so it must match the sending side exactly.
     */
    static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');

    /**
     * Reads a parcelable that is preceded by a non-zero presence flag, or null if the flag is zero.
     */
    final class ParcelHelper {
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            // Writers put 1 and then the object, or 0 alone. Code 7's reply uses the same layout,
            // so the other side can read it with this same helper.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }

    static abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {

        @Override
        public final IBinder asBinder() {
            // The stub is its own Binder, so this same object is what gets passed across
            // processes.
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only codes in the user call range (IBinder.FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION) carry a descriptor header. System codes such as the
            // descriptor query below must not be checked.
            if (code >= 0x1 && code <= 0xFFFFFF) {
                data.enforceInterface(descriptor);
            }
            // This is IBinder.INTERFACE_TRANSACTION: the caller asks which interface this object
            // implements, and the answer is the descriptor alone.
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case 2: {
                    int navigationEvent = data.readInt();
                    Bundle detailBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    // Every case requires the concrete subclass to be a CallbackWrapper; otherwise
                    // this cast throws ClassCastException.
                    CallbackWrapper wrapper = (CallbackWrapper) this;
                    // With no callback, the break skips posting and falls to the final return
                    // true. The call is accepted but dropped, and no reply is written.
                    if (wrapper.callback == null) {
                        break;
                    }
                    // Posting moves the work off the binder thread onto the wrapper's handler, and
                    // the transaction is reported handled before the task has run.
                    wrapper.handler.post(new NavigationEventTask(wrapper, navigationEvent, detailBundle));
                    return true;
                }
                case 3: {
                    String extraCallbackEventData = data.readString();
                    Bundle extraCallbackDetailBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    CallbackWrapper wrapper = (CallbackWrapper) this;
                    if (wrapper.callback == null) {
                        break;
                    }
                    wrapper.handler.post(new ExtraCallbackTask(wrapper, extraCallbackEventData, extraCallbackDetailBundle));
                    return true;
                }
                case 4: {
                    Bundle messageChannelBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    CallbackWrapper wrapper = (CallbackWrapper) this;
                    if (wrapper.callback != null) {
                        wrapper.handler.post(new SwitchTask(4, wrapper, messageChannelBundle));
                    }
                    // Codes 4 and 5 always write an empty exception header, even when nothing was
                    // posted, so a caller reading the reply sees success.
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    String postMessage = data.readString();
                    Bundle postMessageBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    CallbackWrapper wrapper = (CallbackWrapper) this;
                    if (wrapper.callback != null) {
                        wrapper.handler.post(new nm3(wrapper, postMessage, postMessageBundle));
                    }
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    // Fields are read in the writer's order: relationship int, flagged Uri, a
                    // boolean sent as an int (any non-zero value is true), then a flagged Bundle.
                    // Changing this order misreads every later field.
                    int relationship = data.readInt();
                    Uri requestedOrigin = (Uri) ParcelHelper.readParcelable(data, Uri.CREATOR);
                    boolean result = data.readInt() != 0;
                    Bundle relationshipBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    CallbackWrapper wrapper = (CallbackWrapper) this;
                    if (wrapper.callback == null) {
                        break;
                    }
                    wrapper.handler.post(new RelationshipResultTask(wrapper, relationship, requestedOrigin, result, relationshipBundle));
                    return true;
                }
                case 7: {
                    String actionNameWithResult = data.readString();
                    Bundle bundleWithResult = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    // This runs synchronously on the binder thread because the caller waits for
                    // the returned Bundle. A missing callback yields a null result rather than an
                    // error.
                    TabsCallback callback = ((CallbackWrapper) this).callback;
                    Bundle returnBundle;
                    if (callback == null) {
                        returnBundle = null;
                    } else {
                        returnBundle = callback.extraCallbackWithResult(actionNameWithResult, bundleWithResult);
                    }
                    reply.writeNoException();
                    // A non-null result is written as flag 1 followed by the Bundle with flags 1
                    // (Parcelable.PARCELABLE_WRITE_RETURN_VALUE); a null result is flag 0 only.
                    // Example: the callback returns a Bundle, so the reply holds the no-exception
                    // header, then 1, then the bundle.
                    if (returnBundle != null) {
                        reply.writeInt(1);
                        returnBundle.writeToParcel(reply, 1);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                }
                case 8: {
                    int first = data.readInt();
                    int second = data.readInt();
                    Bundle resizeBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    CallbackWrapper wrapper = (CallbackWrapper) this;
                    if (wrapper.callback == null) {
                        break;
                    }
                    wrapper.handler.post(new ResizeEventTask(wrapper, first, second, resizeBundle));
                    return true;
                }
                case 9: {
                    Bundle eventBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    CallbackWrapper wrapper = (CallbackWrapper) this;
                    if (wrapper.callback == null) {
                        break;
                    }
                    wrapper.handler.post(new BundleEventTask(wrapper, eventBundle));
                    return true;
                }
                case 10: {
                    // Five ints precede the Bundle, and they are passed to LayoutEventTask in the
                    // same order they are read.
                    int newTop = data.readInt();
                    int newLeft = data.readInt();
                    int maxWidth = data.readInt();
                    int maxHeight = data.readInt();
                    int formButtonMaxHeight = data.readInt();
                    Bundle layoutBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    CallbackWrapper wrapper = (CallbackWrapper) this;
                    if (wrapper.callback == null) {
                        break;
                    }
                    wrapper.handler.post(new LayoutEventTask(wrapper, newTop, newLeft, maxWidth, maxHeight, formButtonMaxHeight, layoutBundle));
                    return true;
                }
                case 11: {
                    Bundle scrollBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    CallbackWrapper wrapper = (CallbackWrapper) this;
                    if (wrapper.callback == null) {
                        break;
                    }
                    wrapper.handler.post(new d01(wrapper, scrollBundle));
                    return true;
                }
                case 12: {
                    Bundle scrollChangeBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    CallbackWrapper wrapper = (CallbackWrapper) this;
                    if (wrapper.callback == null) {
                        break;
                    }
                    wrapper.handler.post(new d0_2(wrapper, scrollChangeBundle));
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not recognise.
                    return super.onTransact(code, data, reply, flags);
            }
            // Reached only through the break paths, where no callback is set.
            return true;
        }
    }
}
