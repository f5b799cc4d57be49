/*
 * Drives the onboarding checklist and its steps through Robolectric against the test server. Each
 * test registers and logs in a member, then builds a fresh OnboardingStatusActivity through
 * checklist(). The pending step is found by which step description has a click listener, and only
 * that one is expected to be clickable. A tapped step starts its activity, and the test builds
 * that activity from the started intent. pickAndUpload feeds generated PNG files through the
 * picker result, so the same photo flow can be tried with a refused size and then an accepted one.
 */
package com.t101.android3.recon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.ui.onboarding.OnboardingActivity;
import com.t101.android3.recon.ui.onboarding.OnboardingStatusActivity;
import com.t101.android3.recon.ui.onboarding.VerifyEmailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Checklist, main photo (picked, cropped, uploaded), verify email. */
public class OnboardingTest extends ProfileTestBase {

    /** The first step not done is the one that opens; here the photo, the e-mail being confirmed. */
    @Test
    public void checklistOpensThePendingStep() throws Exception {
        // The two-argument registration is used here, and the test expects the e-mail step already
        // done, so only the photo step is clickable, unlike resendsVerificationEmail.
        registerMember("starter", PASSWORD);
        logIn("starter", PASSWORD);
        OnboardingStatusActivity status = checklist();
        // The title ends with a line break and the member name, so waiting for it confirms the
        // checklist has filled in this member's data before the steps are checked.
        waitFor(() -> ((TextView) status.findViewById(R.id.statusTitle)).getText().toString().endsWith("\nstarter"));
        // This is polled rather than asserted because the listener may not be attached yet; the
        // two asserts below then hold only once the status is shown.
        waitFor(() -> status.findViewById(R.id.uploadPhotoDesc).hasOnClickListeners());
        assertFalse(status.findViewById(R.id.emailAddressDesc).hasOnClickListeners());
        assertFalse(status.findViewById(R.id.interestsDesc).hasOnClickListeners());
        status.findViewById(R.id.uploadPhotoDesc).performClick();
        Intent next = shadowOf(status).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // Without the show_interests extra, OnboardingActivity opens on the photo step rather than
        // on interests.
        assertFalse(next.hasExtra("com.t101.android3.recon.show_interests"));
    }

    /** A picked photo too small for the server is refused with its reason; a 500x500 one is cropped and stored. */
    @Test
    public void picksCropsAndUploadsMainPhoto() throws Exception {
        registerMember("snapper", PASSWORD);
        logIn("snapper", PASSWORD);
        // The photo flow below runs with camera and storage permissions already granted on the
        // application shadow.
        shadowOf(T101Application.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        OnboardingStatusActivity status = checklist();
        waitFor(() -> status.findViewById(R.id.uploadPhotoDesc).hasOnClickListeners());
        status.findViewById(R.id.uploadPhotoDesc).performClick();
        // The activity is built from the exact intent the checklist started, so its extras carry
        // over; the controller is kept so pickAndUpload can pause and resume it around the picker
        // result.
        ActivityController<OnboardingActivity> controller =
                Robolectric.buildActivity(OnboardingActivity.class, shadowOf(status).getNextStartedActivity()).setup();
        OnboardingActivity onboarding = controller.get();

        // A 200 x 200 image is below the 400 x 400 minimum the message names, so the refusal text
        // must show in the onboarding window.
        pickAndUpload(controller, image(200));
        waitFor(() -> visibleTexts(onboarding.getWindow().getDecorView()).contains("Photos must be at least 400 x 400 pixels."));

        // Back is pressed to leave the refusal before the second pick starts again from the upload
        // wrapper.
        onboarding.onBackPressed();
        pickAndUpload(controller, image(500));
        // A 500 x 500 image passes; the upload ends with a "Review pending" dialog, and its
        // positive button leads on to the interests step.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("Review pending"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> onboarding.findViewById(R.id.recyclerView) != null);
        // The interests step lists the server's interests, and a chosen one counts.
        RecyclerView interests = onboarding.findViewById(R.id.recyclerView);
        // The rows come from the server's interest list, which the test expects to hold 10; the
        // row helpers are borrowed from EditInterestsTest.
        waitFor(() -> EditInterestsTest.rows(interests).size() == 10);
        EditInterestsTest.tap(interests, "Leather");
        assertTrue(visibleTexts(onboarding.getWindow().getDecorView()).contains("1 selected"));

        // The checklist now has the photo: interests are next.
        OnboardingStatusActivity after = checklist();
        // A new checklist activity is built, so it shows the status as it stands after the upload
        // rather than the state the first one loaded.
        waitFor(() -> after.findViewById(R.id.interestsDesc).hasOnClickListeners());
        assertFalse(after.findViewById(R.id.uploadPhotoDesc).hasOnClickListeners());
    }

    /** The e-mail step shows the account's address, resends the e-mail, and is done once its link is followed. */
    @Test
    public void resendsVerificationEmail() throws Exception {
        // The extra false argument leaves the member's e-mail unconfirmed, which makes the e-mail
        // step the pending one instead of the photo.
        registerMember("newbie", PASSWORD, false);
        logIn("newbie", PASSWORD);
        OnboardingStatusActivity status = checklist();
        waitFor(() -> status.findViewById(R.id.emailAddressDesc).hasOnClickListeners());
        assertFalse(status.findViewById(R.id.uploadPhotoDesc).hasOnClickListeners());
        status.findViewById(R.id.emailAddressDesc).performClick();
        Intent next = shadowOf(status).getNextStartedActivity();
        assertEquals(VerifyEmailActivity.class.getName(), next.getComponent().getClassName());

        VerifyEmailActivity verify = Robolectric.buildActivity(VerifyEmailActivity.class, next).setup().get();
        waitFor(() -> visibleTexts(verify.getWindow().getDecorView())
                .contains("We sent an email to newbie@example.com. Tap the link in it to confirm your address."));
        verify.findViewById(R.id.emailDidNotArrive).performClick();
        // The resend button only appears after "did not arrive" is tapped, hence the wait before
        // clicking it.
        waitFor(() -> verify.findViewById(R.id.resendEmail) != null);
        verify.findViewById(R.id.resendEmail).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && dialogTexts().contains("We have sent a new verification email to newbie@example.com."));

        // Following the link on the server side confirms the address; a fresh checklist then shows
        // the photo step as the next one and the e-mail step done.
        followEmailLink("newbie");
        OnboardingStatusActivity after = checklist();
        waitFor(() -> after.findViewById(R.id.uploadPhotoDesc).hasOnClickListeners());
        assertFalse(after.findViewById(R.id.emailAddressDesc).hasOnClickListeners());
    }

    /**
     * Opens the photo source dialog, chooses its second item ("Device"), checks that the picker is
     * an ACTION_OPEN_DOCUMENT request, answers it with the file's URI and then presses the step's
     * first next button.
     */
    private void pickAndUpload(ActivityController<OnboardingActivity> controller, File picture) {
        OnboardingActivity onboarding = controller.get();
        waitFor(() -> onboarding.findViewById(R.id.uploadPhotoWrapper) != null);
        onboarding.findViewById(R.id.uploadPhotoWrapper).performClick();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        source.getListView().performItemClick(null, 1, 1); // "Device"
        ShadowActivity.IntentForResult pick = shadowOf(onboarding).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // The result is delivered while the activity is paused, as on a device where the picker
        // covers it, and resume then runs with the picked photo in hand.
        controller.pause();
        shadowOf(onboarding).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        controller.resume();
        waitFor(() -> onboarding.findViewById(R.id.onboarding_next_button1) != null);
        onboarding.findViewById(R.id.onboarding_next_button1).performClick();
    }

    private static File image(int size) throws Exception {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // Each pixel gets red from its column and green from its row, giving a gradient rather
        // than a flat colour; for size 500 at x = 250, red is 250 * 255 / 500 = 127.
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) img.setRGB(x, y, (x * 255 / size) << 16 | (y * 255 / size) << 8);
        File f = File.createTempFile("photo", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * Each call builds, creates, starts and resumes a new status activity, so its status is loaded
     * anew each time.
     */
    private static OnboardingStatusActivity checklist() {
        return Robolectric.buildActivity(OnboardingStatusActivity.class).setup().get();
    }
}
