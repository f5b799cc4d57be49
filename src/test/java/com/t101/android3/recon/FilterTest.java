/*
 * Drives the filter screen end to end against the test server. Other members get birth years and
 * positions through the API, and the logged-in member opens the member list, sets an age range in
 * the filter dialog and applies it. The test then reads the saved filter back from the server and
 * checks which members remain. A second part switches to the online tab, picks a location and taps
 * the premium-only Travel row. A smaller test checks the joined-within text, and two helpers tap
 * toolbar items and list rows by visible text.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.connectors.LocationCacheConnector;
import com.t101.android3.recon.fragments.filters.FilterMemberListFragment_V1;
import com.t101.android3.recon.fragments.filters.LocationFilterFragment;
import com.t101.android3.recon.fragments.MembershipFragment;
import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.model.ProfileFilter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Member-list filters: the filter chosen on the filter screen is saved on the server, which then
 * lists only the members it lets through; a premium-only option leads a Standard member to the membership screen.
 */
public class FilterTest extends MainTestBase {
    @Test
    public void ageFilterSavedAndAppliedPremiumOptionOffersMembership() throws Exception {
        // fay's profile id, needed later to read her saved filter.
        int fay = liveMember("fay", "filter-pass-1");
        // The three birth years are spread so that only hal falls in the 30 to 40 range picked
        // below, as the later asserts expect.
        for (String[] m : new String[][]{{"gus", "2001"}, {"hal", "1990"}, {"ida", "1976"}}) {
            int id = liveMember(m[0], "filter-pass-" + m[0]);
            api(m[0], "PUT", "/MemberProfile/" + id + "/DateOfBirth", "{\"Year\":" + m[1] + ",\"Month\":1,\"Day\":2}");
            // Each member sits close to the position fay posts next, so all three can show on her
            // list.
            api(m[0], "POST", "GeoLocation", "{\"Latitude\":52.51,\"Longitude\":13.31}");
        }
        api("fay", "POST", "GeoLocation", "{\"Latitude\":52.50,\"Longitude\":13.30}");
        // Granted before the main screen opens, so the list does not stop to ask for it.
        shadowOf(T101Application.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent nearby = feature(logIn("fay", "filter-pass-1"), 101);
        // The first open only fills the location cache from the server; the second open, made once
        // the cache holds a value, is the one that lists members.
        openMain(nearby);
        waitFor(() -> new LocationCacheConnector().get() != null);
        T101MainActivity main = openMain(nearby);
        waitFor(() -> screenTexts(main).containsAll(java.util.List.of("gus", "hal", "ida")));

        tapToolbar(main, "Filter");
        waitFor(() -> shown(main) instanceof FilterMemberListFragment_V1 && screenTexts(main).contains("Age"));
        Dialog before = ShadowDialog.getLatestDialog();
        tapRow(main, "Age"); // the filter is off: nothing opens
        // The same dialog object means no new dialog was shown.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        main.findViewById(R.id.filterSwitch).findViewById(R.id.switchContainer).performClick(); // filter on
        tapRow(main, "Age");
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog ages = ShadowDialog.getLatestDialog();
        ((NumberPicker) ages.findViewById(R.id.numberPickerFrom)).setValue(30);
        ((NumberPicker) ages.findViewById(R.id.numberPickerTo)).setValue(40);
        ((AlertDialog) ages).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until some text holds both bounds, the Age row's new summary.
        waitFor(() -> screenTexts(main).stream().anyMatch(t -> t.contains("30") && t.contains("40")));
        // Applying leaves the filter screen; the server is read only after that.
        main.findViewById(R.id.applyFilters).performClick();
        waitFor(() -> !(shown(main) instanceof FilterMemberListFragment_V1));

        String saved = api("fay", "GET", "/profilefilter/" + fay, null);
        // The whole response is the failure message, so a mismatch shows what was saved.
        assertTrue(saved, saved.contains("\"AgeFrom\":30") && saved.contains("\"AgeTo\":40") && saved.contains("\"IsActive\":true"));
        // The list refreshes after the apply, so the test polls until hal stays and gus is gone;
        // ida is checked once that has happened.
        waitFor(() -> screenTexts(main).contains("hal") && !screenTexts(main).contains("gus"));
        assertFalse(screenTexts(main).contains("ida"));

        // Travel (visitors) is premium-only on the online list; the online tab first asks for a location.
        main.getTabLayout().getTabAt(1).select();
        // The location picker's rows read as a name with a count in brackets; London's row is
        // picked by that prefix.
        waitFor(() -> shown(main) instanceof LocationFilterFragment && screenTexts(main).stream().anyMatch(t -> t.startsWith("London (")));
        tap(withText(shown(main).getView(), screenTexts(main).stream().filter(t -> t.startsWith("London (")).findFirst().get()));
        waitFor(() -> !(shown(main) instanceof LocationFilterFragment));
        tapToolbar(main, "Filter");
        waitFor(() -> shown(main) instanceof FilterMemberListFragment_V1 && screenTexts(main).contains("Travel"));
        // The age dialog stays the latest one until the Travel tap opens the next.
        Dialog agesDialog = ages;
        tapRow(main, "Travel");
        waitFor(() -> ShadowDialog.getLatestDialog() != agesDialog);
        Dialog premium = ShadowDialog.getLatestDialog();
        // The title is looked up from resources, so the check follows the string's current text.
        assertTrue(visibleTexts(premium.getWindow().getDecorView()).contains(main.getString(R.string.PremiumMemberFilterWarningTitle)));
        ((AlertDialog) premium).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(main) instanceof MembershipFragment);
    }

    /** The joined-within option shows the text of the period the filter holds, after that is turned into a slider position. */
    @Test
    public void joinedWithinOptionShowsTheChosenPeriod() {
        ProfileFilter filter = new ProfileFilter();
        filter.setCreatedWithin(30);
        // Takes the option whose title id is the joined-within title among those built with the
        // flag true.
        BasicFilterOption joined = filter.toPremiumOptions(true).stream()
                .filter(o -> o.getTitle() == ProfileFilter.DATE_CREATED_TITLE_ID).findFirst().get();
        assertEquals("30 days", joined.getSelectedValue());
    }

    /**
     * Invalidates the options menu so the toolbar's items are rebuilt for the screen now shown.
     * Then it runs the item whose title matches as a tap would, and throws if none matches.
     */
    private static void tapToolbar(T101MainActivity main, String title) {
        main.invalidateOptionsMenu();
        Toolbar toolbar = find(main.getWindow().getDecorView(), Toolbar.class);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals takes the CharSequence title, which need not be a String.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Clicks the first child row of the shown fragment's recycler list whose visible texts include
     * the title, and throws if none does.
     */
    private static void tapRow(T101MainActivity main, String title) {
        RecyclerView list = shown(main).getView().findViewById(R.id.recyclerView);
        // Called only for its side effect: the list is laid out at full length so every row exists
        // as a child.
        screenTexts(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
