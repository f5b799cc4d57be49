/*
 * Puts the test server into maintenance and starts a logged-in member's main screen, then waits
 * for it to start HoldingActivity. Built from that intent, the holding screen must show the
 * server's message and stay open while the heartbeat still fails. Turning maintenance off and
 * cycling pause and resume must make it finish. The finally block resets the server so later tests
 * do not inherit maintenance.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.t101.android3.recon.ui.holding.HoldingActivity;

/** A 503 leads through HeartBeat and SystemStatus to the holding screen, which closes when the server is back. */
public class HoldingTest extends AppTestBase {

    @Test
    public void maintenanceShowsHoldingScreenUntilServerIsBack() throws Exception {
        registerMember("hilda", "hilda-secret");
        Intent mainIntent = logIn("hilda", "hilda-secret");
        server.setMaintenance(true, true, "Planned works until noon.");
        try {
            T101MainActivity main = Robolectric.buildActivity(T101MainActivity.class, mainIntent).setup().get();
            // A one-slot array lets the lambda keep the last started intent for use after the
            // wait.
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                    && next[0].getComponent() != null && HoldingActivity.class.getName().equals(next[0].getComponent().getClassName()));
            ActivityController<HoldingActivity> holding = Robolectric.buildActivity(HoldingActivity.class, next[0]).setup();
            assertTrue(visibleTexts(holding.get().getWindow().getDecorView()).contains("Planned works until noon."));
            Thread.sleep(500); // its HeartBeat still answers 503
            // Runs queued main-looper work so any heartbeat reply is handled before the check.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(holding.get().isFinishing());
            server.setMaintenance(false, false, null);
            holding.pause().resume();
            waitFor(() -> holding.get().isFinishing());
        } finally {
            server.setMaintenance(false, false, null);
        }
    }
}
