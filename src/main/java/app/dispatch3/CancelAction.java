/*
 * Implements cancel by calling the static CancelHandler.onCancel; it holds no state.
 */
package app.dispatch3;

import yads.CancelHandler;
import yads.Cancellable;

public final class CancelAction implements Cancellable {
    @Override
    public final void cancel() {
        CancelHandler.onCancel();
    }
}
