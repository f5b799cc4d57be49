/*
 * Walks the registration steps, with the current step found through step as the fragment in
 * fragmentHolder. One test checks that a recreated member-details step shows no date of birth. The
 * other goes from the login screen through member details (name check, date picker, consents), a
 * location search and credentials, sends an invalid email once, and then registers and lands on
 * the main activity with a session. Each wait holds for server checks or asynchronous UI before
 * the next step.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.t101.android3.recon.ui.registration.RegistrationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Register from the login screen through member details, location (Berlin) and credentials. */
public class RegistrationTest extends AppTestBase {

    /** Turned once a date of birth is picked, the member-details step shows no date that it would not send. */
    @Test
    public void recreatedDetailsStepShowsNoDateItWouldNotSend() {
        // A controller rather than the activity is kept so that it can be recreated later.
        ActivityController<RegistrationActivity> reg = Robolectric.buildActivity(RegistrationActivity.class).setup();
        Fragment details = step(reg.get());
        reg.get().findViewById(R.id.dateOfBirthInput).performClick();
        waitFor(() -> !details.getChildFragmentManager().getFragments().isEmpty());
        // The date picker is the details step's first child fragment, a DialogFragment whose
        // dialog is an AlertDialog.
        AlertDialog picker = (AlertDialog) ((DialogFragment) details.getChildFragmentManager().getFragments().get(0)).getDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(1990, 4, 12);
        // updateDate(1990, 4, 12) just above means 12 May 1990, because DatePicker months count
        // from 0.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait holds until the picked date shows in the field.
        waitFor(() -> ((TextView) reg.get().findViewById(R.id.dateOfBirthInput)).length() > 0);
        // Recreation runs the activity through a configuration-change restart.
        reg.recreate();
        // After recreation, the field must be empty, not showing the date picked before it.
        assertEquals("", ((TextView) reg.get().findViewById(R.id.dateOfBirthInput)).getText().toString());
    }

    @Test
    public void registersNewMemberAndMovesToMainScreen() {
        T101Application app = T101Application.getInstance();
        // Terms are marked accepted before the login screen opens.
        app.getSettingsHelper().setTermsAccepted(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The wait holds until the application settings cache is filled before Register is
        // pressed.
        waitFor(() -> app.getAppSettingsCache().get() != null);
        login.findViewById(R.id.registerButton).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), intent.getComponent().getClassName());
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();

        // Member details: a too-short name is refused by the server's validation.
        Fragment details = step(reg);
        ((TextView) reg.findViewById(R.id.memberNameInput)).setText("ab");
        TextInputLayout nameLayout = reg.findViewById(R.id.memberNameInputLayout);
        waitFor(() -> nameLayout.getError() != null);
        // "ab" is two characters, below the three the server's message asks for.
        assertTrue(nameLayout.getError().toString().startsWith("Member names are 3 to 20"));
        ((TextView) reg.findViewById(R.id.memberNameInput)).setText("berlinjoe");
        // "berlinjoe", at nine characters, clears the error once the server accepts it.
        waitFor(() -> nameLayout.getError() == null);
        reg.findViewById(R.id.dateOfBirthInput).performClick();
        waitFor(() -> !details.getChildFragmentManager().getFragments().isEmpty());
        AlertDialog picker = (AlertDialog) ((DialogFragment) details.getChildFragmentManager().getFragments().get(0)).getDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) reg.findViewById(R.id.termsAndConditionsAccept)).setChecked(true);
        ((CheckBox) reg.findViewById(R.id.privacyNoticeAccept)).setChecked(true);
        // Agree enables only once its inputs are valid; the wait holds for the asynchronous
        // checks.
        waitFor(() -> reg.findViewById(R.id.agreeButton).isEnabled());
        reg.findViewById(R.id.agreeButton).performClick();

        // Location: search for Berlin and pick it.
        waitFor(() -> step(reg) != details && reg.findViewById(R.id.locationInputField) != null);
        // The step is read again because the location fragment has replaced details.
        Fragment location = step(reg);
        reg.findViewById(R.id.locationInputField).performClick();
        waitFor(() -> !location.getChildFragmentManager().getFragments().isEmpty());
        DialogFragment search = (DialogFragment) location.getChildFragmentManager().getFragments().get(0);
        SearchView searchView = search.getDialog().findViewById(R.id.searchView);
        // Sends the query one letter longer each time (B, Be, ... Berlin, six calls), as typing
        // would.
        for (int i = 1; i <= "Berlin".length(); i++) searchView.setQuery("Berlin".substring(0, i), false);
        RecyclerView results = search.getDialog().findViewById(R.id.recyclerView);
        waitFor(() -> {
            // Nothing lays out the dialog in the test, and RecyclerView only adds item views
            // during layout, so each poll measures it and lays it out at 1000 by 2000.
            results.measure(0, 0);
            results.layout(0, 0, 1000, 2000);
            return results.getChildCount() > 0;
        });
        // Picks the first search result.
        results.getChildAt(0).findViewById(R.id.locationName).performClick();
        View next = reg.findViewById(R.id.setLocationButton);
        waitFor(next::isEnabled);
        next.performClick();

        // Credentials, then submit.
        waitFor(() -> reg.findViewById(R.id.emailInputField) != null);
        ((TextView) reg.findViewById(R.id.passwordInputField)).setText("Quiet-Harbour-Lantern-42");
        ((TextView) reg.findViewById(R.id.confirmPasswordInputField)).setText("Quiet-Harbour-Lantern-42");
        // The e-mail last: the button waits for its (debounced) check.
        ((TextView) reg.findViewById(R.id.emailInputField)).setText("joe@berlin.example");
        View create = reg.findViewById(R.id.createAccountButton);
        // The button waits for the debounced email check, so the test waits for it to enable.
        waitFor(create::isEnabled);
        // The e-mail edited past the field's filters (no '@') is what is sent, not the hidden valid one before it.
        TextInputLayout emailLayout = reg.findViewById(R.id.emailInputLayout);
        ((TextView) reg.findViewById(R.id.emailInputField)).setText("joeberlin.example");
        create.performClick();
        // Either outcome ends the wait, so that a registration made with the wrong address fails
        // the next assertions rather than timing out.
        waitFor(() -> emailLayout.getError() != null || reg.isFinishing());
        assertFalse("registered under the old address, not the one shown", server.memberExists("berlinjoe"));
        // The server's refusal of the address without an '@' shows on the email field.
        assertEquals("Please enter a valid email address.", emailLayout.getError().toString());
        ((TextView) reg.findViewById(R.id.emailInputField)).setText("joe@berlin.example");
        // The valid address is set again and submitted.
        create.performClick();

        waitFor(reg::isFinishing);
        assertTrue(server.memberExists("berlinjoe"));
        Intent main = shadowOf(reg).getNextStartedActivity();
        assertEquals(T101MainActivity.class.getName(), main.getComponent().getClassName());
        // 101 is the feature tag that the main activity is asked to open after registration.
        assertEquals(101, main.getIntExtra("com.t101.android3.recon.feature_tag", 0));
        assertTrue(main.getBooleanExtra("com.t101.android3.recon.registration_complete", false));
        // A session is cached, so the new member is logged in.
        assertFalse(app.getSessionCache().get() == null);
    }

    /**
     * Returns whichever step fragment fragmentHolder currently holds.
     */
    private static Fragment step(RegistrationActivity reg) {
        return reg.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
    }
}
