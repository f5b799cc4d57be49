/*
 * Drives the download-my-data screen through one member's request from start to finish. Each call
 * to open builds a fresh DownloadReconDataActivity and polls until the fragment in fragmentHolder
 * has the expected step class, so the server's stored status decides where each new screen starts.
 * The test makes the request and checks the saved status, then closes the screen. It reopens on
 * the submitted step, has the server complete the request, and reopens on the check-email step,
 * whose button shows a dialog through a child fragment manager.
 */
package com.t101.android3.recon.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.t101.android3.recon.DownloadReconDataActivity;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragments.ReconDataCheckEmailFragment;
import com.t101.android3.recon.fragments.ReconDataDownloadFragment;
import com.t101.android3.recon.fragments.ReconDataSubmittedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Download my data: request, submitted, then (once the server has it ready) check e-mail. */
public class DownloadDataTest extends SettingsTestBase {

    /** Opens the screen as the privacy tab's link does; waits for the step the server's status chooses. */
    private static DownloadReconDataActivity open(Class<? extends Fragment> step) {
        DownloadReconDataActivity screen = Robolectric.buildActivity(DownloadReconDataActivity.class,
                new Intent(T101Application.getInstance(), DownloadReconDataActivity.class)).setup().get();
        // Polls instead of reading once, because setup() can return before the step fragment is in
        // fragmentHolder.
        waitFor(() -> step.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder)));
        return screen;
    }

    @Test
    public void requestIsSubmittedThenReadyToCheckEmail() throws Exception {
        registerMember("archivist", "Archivist-Secret-99");
        logIn("archivist", "Archivist-Secret-99");
        DownloadReconDataActivity screen = open(ReconDataDownloadFragment.class);
        screen.findViewById(R.id.whatsIncludedChevron).performClick();
        assertEquals(true, visibleTexts(screen.findViewById(R.id.reconDataDownloadWhatsIncludedBody)).toString().contains("Your login history"));
        screen.findViewById(R.id.reconDataDownloadButton).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder) instanceof ReconDataSubmittedFragment);
        // The server's record of the member changes to DsarStatus 2 only through the download
        // button's request.
        assertEquals(2, server.savedBy("archivist").get("DsarStatus").getAsInt());
        screen.findViewById(R.id.reconDataSubmittedButton).performClick();
        assertEquals(true, screen.isFinishing());

        // A new activity still lands on the submitted step, so the step comes from the server and
        // not from the closed screen.
        open(ReconDataSubmittedFragment.class);
        server.completeDataRequest("archivist");
        DownloadReconDataActivity ready = open(ReconDataCheckEmailFragment.class);
        ready.findViewById(R.id.reconDataCheckEmailButton).performClick();
        Fragment check = ready.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        // The dialog is added to the check fragment's child manager after the click, so the test
        // waits for it and then idles the main looper so its window is shown before its texts are
        // read.
        waitFor(() -> !check.getChildFragmentManager().getFragments().isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, visibleTexts(((androidx.fragment.app.DialogFragment) check.getChildFragmentManager().getFragments().get(0))
                .getDialog().getWindow().getDecorView()).contains("Request submitted"));
    }
}
