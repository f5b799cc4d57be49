package com.t101.android3.recon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.ProfileStatsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Edit profile: about me (both texts required), stats and date of birth, saved from the menu. */
public class EditProfileTest extends ProfileTestBase {
    @Test
    public void savesAboutMeStatsAndDateOfBirth() throws Exception {
        liveMember("editor", PASSWORD); // the side menu opens Edit profile for a live profile only
        T101MainActivity main = openMain("editor", 109);
        // A member picks the stats once the stored ones show (the role is set for a live profile).
        waitFor(() -> main.findViewById(R.id.IntroductionContent) != null && main.findViewById(R.id.editProfileRole) != null
                && ((TextView) main.findViewById(R.id.editProfileRole)).length() > 0);

        // About me with the second text left empty: the app refuses to save.
        ((TextView) main.findViewById(R.id.IntroductionContent)).setText("Weekend cyclist");
        save(main);
        assertTrue(dialogTexts().contains("Please complete your profile details"));
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) main.findViewById(R.id.AboutMeContent)).setText("Coffee, maps and long rides.");

        // Stats: an option for each field, and a date of birth.
        int[] fields = {R.id.editProfileRole, R.id.editProfileSafeSex, R.id.editProfileBodyHair, R.id.editProfileBodyType,
                R.id.editProfileEthnicity, R.id.editProfileHair, R.id.editProfileHeight};
        for (int field : fields) {
            main.findViewById(field).performClick();
            AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
            options.getListView().performItemClick(null, 1, 1);
        }
        main.findViewById(R.id.editProfileDateOfBirth).performClick();
        Fragment stats = statsPage(main);
        waitFor(() -> !stats.getChildFragmentManager().getFragments().isEmpty());
        DatePickerDialog picker = (DatePickerDialog) ((androidx.fragment.app.DialogFragment) stats.getChildFragmentManager()
                .getFragments().get(0)).getDialog();
        picker.getDatePicker().updateDate(1985, 6, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(main);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Changes saved"));

        // Opened again, the screen shows what the server stored.
        T101MainActivity again = openMain("editor", 109);
        // The about-me texts, the stats and the date of birth load independently.
        waitFor(() -> visibleTexts(again.getWindow().getDecorView()).containsAll(
                List.of("Coffee, maps and long rides.", "Jul 20, 1985", "160-169 cm")));
        List<String> texts = visibleTexts(again.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Weekend cyclist") && texts.contains("Jul 20, 1985")
                && texts.contains("Versatile top") && texts.contains("160-169 cm"));

        // Opened from the side menu twice, the reused pages show the stats and the date of birth both times.
        for (int i = 0; i < 2; i++) {
            tapMenu(again, "Blocked members");
            tapMenu(again, "Edit profile");
            waitFor(() -> visibleTexts(again.getWindow().getDecorView()).containsAll(List.of("Jul 20, 1985", "160-169 cm")));
        }
    }

    /** A change left unsaved stays and is asked about when the side menu opens, also once the app has been in the background. */
    @Test
    public void unsavedChangeIsAskedAboutAfterAPause() throws Exception {
        int id = liveMember("drafter", PASSWORD);
        api("drafter", "PUT", "ProfileText/" + id, "{\"Introduction\":\"Touring\",\"About\":\"Rides\"}");
        Intent intent = logIn("drafter", PASSWORD).putExtra("com.t101.android3.recon.feature_tag", 109);
        ActivityController<T101MainActivity> screen = Robolectric.buildActivity(T101MainActivity.class, intent).setup();
        T101MainActivity main = screen.get();
        waitFor(() -> main.findViewById(R.id.IntroductionContent) != null
                && "Touring".contentEquals(((TextView) main.findViewById(R.id.IntroductionContent)).getText()));
        ((TextView) main.findViewById(R.id.IntroductionContent)).setText("Weekend cyclist");
        screen.pause().stop().start().resume();
        assertEquals("Weekend cyclist", ((TextView) main.findViewById(R.id.IntroductionContent)).getText().toString());
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        assertTrue(dialogTexts().contains("Save your changes?"));
    }

    private static Fragment statsPage(T101MainActivity main) {
        Fragment pager = main.getSupportFragmentManager().findFragmentById(R.id.single_content_frame);
        for (Fragment f : pager.getChildFragmentManager().getFragments()) if (f instanceof ProfileStatsFragment) return f;
        throw new AssertionError("no stats page");
    }
}
