/*
 * Walks a member through travel plans in T101MainActivity: the empty list, adding a plan with a
 * place picked on the change-location search, a refused and then an accepted date range, an edit,
 * a delete, and the profile calendar. startPlan and setDate drive the real toolbar menu, list and
 * date dialogs, waiting after each step. This makes every interaction act on the screen or dialog
 * the previous step opened. Assertions read the screen text flattened by shown.
 */
package com.t101.android3.recon.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Travel plans listed, added with a place from change-location, edited, deleted; the profile calendar shows them. */
public class TravelPlansTest extends MainScreenTestBase {

    @Test
    public void plansAreAddedEditedDeletedAndShownOnTheCalendar() throws Exception {
        registerMember("tara", "tara-secret");
        Intent session = logIn("tara", "tara-secret");
        // The empty state reads "No travel plans" before anything is added.
        T101MainActivity main = open(session, 502);
        waitFor(() -> shown(main).contains("No travel plans"));

        startPlan(main, "Berlin");
        // The dates the wrong way round are refused on the form.
        setDate(main, R.id.manageTravelPlanFrom, 2030, 4, 14);
        setDate(main, R.id.manageTravelPlanTo, 2030, 4, 10);
        ((EditText) main.findViewById(R.id.manageTravelPlanSpecificLocation)).setText("Mitte");
        main.findViewById(R.id.manageTravelPlanSave).performClick();
        // The refusal sits as an error on the from field and uses the app's string resource, not
        // fixed text.
        assertEquals(main.getString(R.string.FromDateBeforeToDateError), ((TextView) main.findViewById(R.id.manageTravelPlanFrom)).getError().toString());
        // With the dates the right way round, the same save succeeds and the list returns.
        setDate(main, R.id.manageTravelPlanFrom, 2030, 4, 10);
        setDate(main, R.id.manageTravelPlanTo, 2030, 4, 14);
        main.findViewById(R.id.manageTravelPlanSave).performClick();
        // Waiting for the recycler view as well as the text makes sure the list, not the form, is
        // showing.
        waitFor(() -> shown(main).contains("Mitte") && main.findViewById(R.id.recyclerView) != null);

        startPlan(main, "Cologne");
        setDate(main, R.id.manageTravelPlanFrom, 2030, 5, 1);
        setDate(main, R.id.manageTravelPlanTo, 2030, 5, 3);
        ((EditText) main.findViewById(R.id.manageTravelPlanSpecificLocation)).setText("Altstadt");
        main.findViewById(R.id.manageTravelPlanSave).performClick();
        waitFor(() -> shown(main).contains("Altstadt") && main.findViewById(R.id.recyclerView) != null);
        // Each plan is listed as place, country, date range and specific location, with the Berlin
        // plan before the Cologne one.
        assertTrue(shown(main), shown(main).contains("Berlin, Germany, May 10, 2030 - May 14, 2030, Mitte, Cologne, Germany, Jun 1, 2030 - Jun 3, 2030, Altstadt"));

        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Tapping the first row opens the form filled with that plan; "Mitte" confirms it is the
        // Berlin plan.
        waitFor(() -> main.findViewById(R.id.manageTravelPlanSpecificLocation) != null
                && ((EditText) main.findViewById(R.id.manageTravelPlanSpecificLocation)).getText().toString().equals("Mitte"));
        ((EditText) main.findViewById(R.id.manageTravelPlanSpecificLocation)).setText("Kreuzberg");
        main.findViewById(R.id.manageTravelPlanSave).performClick();
        waitFor(() -> shown(main).contains("Kreuzberg") && shown(main).contains("Altstadt"));

        RecyclerView plans = main.findViewById(R.id.recyclerView);
        // A long press reveals the row's delete button, and the confirmation dialog is then
        // accepted.
        plans.getChildAt(1).performLongClick();
        plans.getChildAt(1).findViewById(R.id.deleteContextButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !shown(main).contains("Altstadt") && shown(main).contains("Kreuzberg"));

        // Opens the calendar on tag 112 for the member's own profile, taking the id from the
        // session cache.
        T101MainActivity calendar = open(new Intent(session)
                .putExtra("com.t101.android3.recon.profile_id", T101Application.getInstance().getSessionCache().get().profileId)
                .putExtra("com.t101.android3.recon.profile_name", "tara"), 112);
        waitFor(() -> shown(calendar).contains("Berlin"));
        // The Cologne plan was deleted, so only Berlin remains on the calendar.
        assertFalse(shown(calendar), shown(calendar).contains("Cologne"));
    }

    /** Adds a plan from the list's menu and picks its place on the change-location screen. */
    private static void startPlan(T101MainActivity main, String place) {
        ((Toolbar) main.findViewById(R.id.t101Toolbar)).getMenu().performIdentifierAction(R.id.menu_add_travel_plan, 0);
        // The form shows once the add action has switched the content.
        waitFor(() -> main.findViewById(R.id.manageTravelPlanLocation) != null);
        main.findViewById(R.id.manageTravelPlanLocation).performClick();
        // Clicking the location field opens the change-location screen with its search field.
        waitFor(() -> main.findViewById(R.id.EditProfileLocation) != null);
        ((EditText) main.findViewById(R.id.EditProfileLocation)).setText(place);
        main.findViewById(R.id.searchButton).performClick();
        ListView results = main.findViewById(R.id.listView);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        // Laying out the window gives the list view child rows, which performItemClick needs.
        shown(main);
        results.performItemClick(results.getChildAt(0), 0, 0);
        // Back on the form, the chosen place now shows with its country.
        waitFor(() -> main.findViewById(R.id.manageTravelPlanLocation) != null && shown(main).contains(place + ", Germany"));
    }

    private static void setDate(T101MainActivity main, int field, int year, int month, int day) {
        main.findViewById(field).performClick();
        // Requires the picker to be the latest dialog and showing, so a dismissed picker from an
        // earlier field is not taken.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for dismissal means the next setDate cannot match this dialog as the latest
        // showing one.
        waitFor(() -> !dialog.isShowing());
    }
}
