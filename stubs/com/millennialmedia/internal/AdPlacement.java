// Stand-in for the Millennial Media ad SDK (com.millennialmedia), which no registry serves: the base of every ad
// placement. Nothing is ever loaded; a placement only tracks its listener and whether it was destroyed.
package com.millennialmedia.internal;

import android.os.Handler;
import android.os.Looper;

public abstract class AdPlacement {
    private boolean destroyed;

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Runs a listener callback on the main thread later, as the SDK answers requests asynchronously. */
    protected void postToListener(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                callback.run();
            }
        });
    }
}
