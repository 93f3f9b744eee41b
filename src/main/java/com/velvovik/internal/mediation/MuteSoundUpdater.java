/*
 * Pushes a mute or unmute change to the adapter of every registered ad source.
 */
package com.velvovik.internal.mediation;

import android.util.Log;

import com.velvovik.mediation.LogUtilsKt;
import com.velvovik.mediation.core.BaseMediationAdapter;

public final class MuteSoundUpdater implements Runnable {

    public final boolean muted;

    public MuteSoundUpdater(boolean muted) {
        this.muted = muted;
    }

    @Override
    public final void run() {
        boolean muted = this.muted;
        // Null sources, null adapters and adapters not yet initialized are skipped. A failure in
        // one adapter is logged as a warning, and the loop goes on to the rest.
        for (AdSource bidding : AdSource.instances) {
            if (bidding == null) {
                continue;
            }
            BaseMediationAdapter adapter = bidding.adapter;
            if (adapter == null) {
                continue;
            }
            try {
                if (adapter.isInitialized()) {
                    adapter.onMuteAdSoundsChanged(muted);
                }
            } catch (Throwable e) {
                LogUtilsKt.log(Log.WARN, adapter, "Update mute sounds failed " + Log.getStackTraceString(e));
            }
        }
    }
}
