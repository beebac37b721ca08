/*
 * A Runnable that asks the callback's enclosing RequirementsWatcher to recheck unmet network
 * requirements. It does so only while that watcher's networkCallback is non-null.
 */
package com.lorretec;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class RecheckNetworkTask implements Runnable {

    public final RequirementsWatcher.NetworkCallback callback;

    public RecheckNetworkTask(RequirementsWatcher.NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.this$0.networkCallback != null) {
            callback.this$0.recheckNotMetNetworkRequirements();
        }
    }
}
