/*
 * Checks that the main screen gives way to the connectivity screen when Robolectric's
 * ConnectivityManager reports no active network. It also checks that the screen stays open on a
 * connectivity broadcast while still offline, and finishes once a network with internet capability
 * is back. The member logs in before the network is removed, so the login itself still succeeds.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Without a connection the main screen gives way to the connectivity screen, which closes once HeartBeat answers. */
public class ConnectivityTest extends AppTestBase {

    @Test
    public void lostConnectionShowsScreenUntilHeartBeatAnswers() throws Exception {
        registerMember("conrad", "conrad-secret");
        T101Application app = T101Application.getInstance();
        Intent mainIntent = logIn("conrad", "conrad-secret");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later; setting null makes the manager report no
        // active network.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        T101MainActivity main = Robolectric.buildActivity(T101MainActivity.class, mainIntent).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && ConnectivityActivity.class.getName().equals(next[0].getComponent().getClassName()));
        ActivityController<ConnectivityActivity> screen = Robolectric.buildActivity(ConnectivityActivity.class, next[0]).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The sleep and one idle give any check that the broadcast starts time to finish before
        // the test asserts the screen is still open.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse("still no connection", screen.get().isFinishing());

        shadowOf(cm).setActiveNetworkInfo(connected);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Capabilities are set on the restored active network so that a check for internet
        // capability also passes.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> screen.get().isFinishing());
    }
}
