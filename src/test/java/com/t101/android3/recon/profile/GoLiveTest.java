package com.t101.android3.recon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.ui.manageProfile.BioEditorActivity;
import com.t101.android3.recon.ui.manageProfile.ManageProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Complete the profile and go live: short view, headline and bio (a bio with contact details is
 * refused with the server's reason), stats (publish waits until all are chosen), publish.
 */
public class GoLiveTest extends ProfileTestBase {
    @Test
    public void completesProfileAndGoesLive() throws Exception {
        // The main screen loads the stats options first, as it does before any profile screen.
        openMain("golive", 0);
        waitFor(() -> ((Object[]) T101Application.getInstance().getMemberOptionsCache("ethnicity").get()).length > 0);
        ManageProfileActivity manage = Robolectric.buildActivity(ManageProfileActivity.class).setup().get();
        waitFor(() -> visibleTexts(manage.getWindow().getDecorView()).contains("London, United Kingdom"));
        assertTrue(visibleTexts(manage.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("golive, ")));

        // Headline and bio in the editor.
        manage.findViewById(R.id.aboutHeadline).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(BioEditorActivity.class.getName(), edit.intent.getComponent().getClassName());
        BioEditorActivity editor = Robolectric.buildActivity(BioEditorActivity.class, edit.intent).setup().get();
        ((TextView) editor.findViewById(R.id.aboutHeadline)).setText("Out on two wheels");
        ((TextView) editor.findViewById(R.id.aboutBio)).setText("Write to golive@example.com");
        TextInputLayout bioLayout = editor.findViewById(R.id.bioInputLayout);
        waitFor(() -> bioLayout.getError() != null);
        assertEquals("Your bio is up to 2000 characters, without contact details or links.", bioLayout.getError().toString());
        ((TextView) editor.findViewById(R.id.aboutBio)).setText("Touring the coast most weekends.");
        long typed = System.currentTimeMillis(); // the editor takes the text after a 300 ms pause in typing
        waitFor(() -> System.currentTimeMillis() > typed + 1000);
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        waitFor(editor::isFinishing);
        shadowOf(manage).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        List<String> texts = visibleTexts(manage.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Out on two wheels") && texts.contains("Touring the coast most weekends."));

        // Stats left unchosen: the button waits for the choices (a member cannot tap it).
        TextView publish = manage.findViewById(R.id.publishButton);
        waitFor(() -> ((Spinner) manage.findViewById(R.id.editProfileEthnicitySpinner)).getAdapter() != null);
        waitFor(() -> !publish.isEnabled() && manage.findViewById(R.id.profileEditorHolder).isShown());
        for (int spinner : new int[]{R.id.editProfileBodyTypeSpinner, R.id.editProfileBodyHairSpinner, R.id.editProfileHairSpinner,
                R.id.editProfileSafeSexSpinner, R.id.editProfileEthnicitySpinner}) {
            ((Spinner) manage.findViewById(spinner)).setSelection(2);
        }
        ((SeekBar) manage.findViewById(R.id.editProfileRoleSeekbar)).setProgress(2);
        ((SeekBar) manage.findViewById(R.id.editProfileHeightSeekbar)).setProgress(3);
        waitFor(publish::isEnabled);
        publish.performClick();

        waitFor(manage::isFinishing);
        Intent main = shadowOf(manage).getNextStartedActivity();
        assertEquals(T101MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(105, main.getIntExtra("com.t101.android3.recon.feature_tag", 0));
        assertTrue(((ApiSession) T101Application.getInstance().getSessionCache().get()).isPublished);
    }

    /** The bio that loads after the member has left the profile screen is dropped, and the app goes on. */
    @Test
    public void bioLoadedAfterLeavingIsDropped() throws Exception {
        openMain("golive", 0);
        Robolectric.buildActivity(ManageProfileActivity.class).create().start().stop().destroy();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
