/*
 * Tests the account tab of the settings and the screens it opens: username, email, password,
 * delete and upgrade. settingsScreen logs in and opens the main screen with the settings feature
 * tag. It then builds the settings screen from the start the main screen asked for and waits until
 * server values show. The change tests open each editor from the host start the tap queued, try a
 * bad value, then a good one. They confirm success by logging in again with the new name, email or
 * password. The other settings tests reuse openSettings, next and dialogShows.
 */
package com.t101.android3.recon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.t101.android3.recon.DeleteOptionsActivity;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.T101SettingsActivity;
import com.t101.android3.recon.UpNavigationFragmentHostActivity;
import com.t101.android3.recon.fragments.UpdateEmailFragment;
import com.t101.android3.recon.fragments.UpdatePasswordFragment;
import com.t101.android3.recon.fragments.UpdateUsernameFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account tab of the settings, and the username, email and password screens it opens. */
public class AccountSettingsTest extends SettingsTestBase {

    /**
     * The default text to wait for is the email, which the tab test shows is the login name at
     * example.com.
     */
    static T101SettingsActivity openSettings(String login, String password) {
        return openSettings(login, password, login + "@example.com");
    }

    /** Logs in and opens the settings from the main screen, as the menu does; waits until the account tab shows the text. */
    static T101SettingsActivity openSettings(String login, String password, String shown) {
        return settingsScreen(login, password, shown).get();
    }

    static ActivityController<T101SettingsActivity> settingsScreen(String login, String password, String shown) {
        // Feature tag 907 makes the main screen start the settings screen rather than show it
        // itself.
        Intent main = logIn(login, password).putExtra("com.t101.android3.recon.feature_tag", 907);
        T101MainActivity home = Robolectric.buildActivity(T101MainActivity.class, main).setup().get();
        Intent[] open = new Intent[1];
        // Polls until a start of the settings screen is queued and keeps that intent for building
        // it.
        waitFor(() -> (open[0] = started(T101SettingsActivity.class)) != null);
        ActivityController<T101SettingsActivity> screen = Robolectric.buildActivity(T101SettingsActivity.class, open[0]).setup();
        T101SettingsActivity settings = screen.get();
        // Besides the expected text, an "@" must show, i.e. the email has come from the server.
        // When the text waited for is just the login name, that name alone would not prove the
        // server values loaded.
        waitFor(() -> visibleTexts(settings.findViewById(R.id.fragmentHolder)).contains(shown) && visibleTexts(settings.findViewById(R.id.fragmentHolder)).toString().contains("@"));
        return screen;
    }

    /**
     * Builds and sets up a screen from the queued start of that class that the last tap asked for.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /**
     * The account editors open in the host activity; its intent names the fragment to show.
     */
    static String shownFragment(Activity from) {
        return started(UpNavigationFragmentHostActivity.class).getStringExtra("com.t101.android3.recon.fragment_name");
    }

    @Test
    public void accountTabShowsServerValuesAndOpensEachScreen() throws Exception {
        registerMember("tabby", "Tabby-Secret-99");
        T101SettingsActivity settings = openSettings("tabby", "Tabby-Secret-99", "tabby");
        assertTrue(visibleTexts(settings.findViewById(R.id.fragmentHolder)).contains("tabby@example.com"));

        settings.findViewById(R.id.title_user_name).performClick();
        // Each tap queues a host start, checked right away, so one test covers every editor.
        assertEquals(UpdateUsernameFragment.class.getName(), shownFragment(settings));
        settings.findViewById(R.id.title_email_address).performClick();
        assertEquals(UpdateEmailFragment.class.getName(), shownFragment(settings));
        settings.findViewById(R.id.text_account_password).performClick();
        assertEquals(UpdatePasswordFragment.class.getName(), shownFragment(settings));
        settings.findViewById(R.id.text_account_delete).performClick();
        assertNotNull(started(DeleteOptionsActivity.class));
        settings.findViewById(R.id.text_upgrade_to_premium).performClick();
        Intent membership = started(T101MainActivity.class);
        // Upgrade to premium starts the main screen with feature tag 304.
        assertEquals(304, membership.getIntExtra("com.t101.android3.recon.feature_tag", 0));
    }

    @Test
    public void changesUsername() throws Exception {
        registerMember("oldname", "Oldname-Secret-99");
        T101SettingsActivity settings = openSettings("oldname", "Oldname-Secret-99", "oldname");
        settings.findViewById(R.id.text_user_name).performClick();
        UpNavigationFragmentHostActivity host = next(settings, UpNavigationFragmentHostActivity.class);
        EditText name = host.findViewById(R.id.updateUsername);
        // The field is filled from the server after opening, so editing before this would be
        // overwritten.
        waitFor(() -> "oldname".equals(name.getText().toString()));

        // Too short and with a symbol, the name is refused in a dialog before anything is saved.
        name.setText("x!");
        host.findViewById(R.id.saveUsernameButton).performClick();
        waitFor(() -> dialogShows("Member names are 3 to 20"));
        ShadowDialog.getLatestDialog().dismiss();

        name.setText("newname");
        host.findViewById(R.id.saveUsernameButton).performClick();
        waitFor(() -> visibleTexts(host.getWindow().getDecorView()).contains("Changes saved"));
        // Logging in and seeing the new name on the account tab proves the server stored it.
        openSettings("newname", "Oldname-Secret-99", "newname");
    }

    /**
     * Looks only at the latest dialog, and matches a substring of all its visible texts joined.
     */
    static boolean dialogShows(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && visibleTexts(d.getWindow().getDecorView()).toString().contains(text);
    }

    /**
     * Appends one character at a time, so each keystroke is a separate edit that the field's text
     * listeners see.
     */
    static void type(EditText field, String text) {
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    @Test
    public void changesEmailWithCurrentPassword() throws Exception {
        registerMember("mover", "Mover-Secret-99");
        T101SettingsActivity settings = openSettings("mover", "Mover-Secret-99");
        settings.findViewById(R.id.title_email_address).performClick();
        UpNavigationFragmentHostActivity host = next(settings, UpNavigationFragmentHostActivity.class);
        EditText email = host.findViewById(R.id.updateEmailAddress);
        EditText password = host.findViewById(R.id.currentPassword);
        waitFor(() -> email.getText().toString().equals("mover@example.com"));

        email.setText("moved@example.org");
        password.setText("not-my-password");
        host.findViewById(R.id.saveEmailButton).performClick();
        // A wrong current password shows as an error on that field rather than as a dialog.
        waitFor(() -> password.getError() != null);
        assertEquals("Current password is not correct", password.getError().toString());

        password.setText("Mover-Secret-99");
        host.findViewById(R.id.saveEmailButton).performClick();
        waitFor(() -> dialogShows("Email address changed"));
        // Logging in with the new email and seeing it on the tab proves the change reached the
        // server.
        openSettings("moved@example.org", "Mover-Secret-99", "moved@example.org");
    }

    @Test
    public void changesPasswordOnlyWithTheCurrentOne() throws Exception {
        registerMember("keeper", "Keeper-Secret-99");
        T101SettingsActivity settings = openSettings("keeper", "Keeper-Secret-99");
        settings.findViewById(R.id.title_account_password).performClick();
        UpNavigationFragmentHostActivity host = next(settings, UpNavigationFragmentHostActivity.class);
        EditText current = host.findViewById(R.id.currentPasswordInputField);
        // The new-password field sits inside an included layout, so it is found within that
        // container.
        EditText fresh = host.findViewById(R.id.t101PasswordInputField).findViewById(R.id.passwordInputField);
        EditText confirm = host.findViewById(R.id.confirmPasswordInputField);
        View save = host.findViewById(R.id.updatePasswordButton);

        type(current, "Wrong-Secret-11");
        type(fresh, "Lantern-Orchard-Velvet-27");
        type(confirm, "Lantern-Orchard-Velvet-27");
        // Save becomes enabled only after the typed input is accepted, hence the wait before
        // tapping.
        waitFor(save::isEnabled);
        save.performClick();
        waitFor(() -> current.getError() != null);
        assertEquals("Current password is not correct", current.getError().toString());

        // type appends, so the wrong password is cleared first.
        current.setText("");
        type(current, "Keeper-Secret-99");
        waitFor(save::isEnabled);
        save.performClick();
        waitFor(() -> visibleTexts(host.getWindow().getDecorView()).contains("Changes saved"));
        // logIn takes the next start from the queue all screens share: empty it, and end the session, so the start is the login's own.
        started(Void.class);
        T101Application.getInstance().getSessionStore().clear();
        // The new password logs in, resolving to the main screen.
        assertEquals(T101MainActivity.class.getName(), logIn("keeper", "Lantern-Orchard-Velvet-27").getComponent().getClassName());
    }
}
