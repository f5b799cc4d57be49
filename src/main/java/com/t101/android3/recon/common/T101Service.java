/*
 * Bare service base whose onBind returns null, so clients cannot bind to it.
 */
package com.t101.android3.recon.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class T101Service extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
