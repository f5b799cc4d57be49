/*
 * Walks the profile's location change on the main screen, opened for "mover" with feature tag 109.
 * Once the stored "London, United Kingdom" shows, the change button leads to
 * ChangeMyLocationFragment. There a search with an empty field must bring up a "No locations
 * found" dialog. A search for "er" must list several places; picking Berlin must bring back the
 * profile with "Berlin, Germany".
 */
package com.t101.android3.recon.profile;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.ChangeMyLocationFragment;
import com.t101.android3.recon.model.ApiGeoplanetLocation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** From the profile's location page, search places (an empty search is refused) and pick one. */
public class ChangeLocationTest extends ProfileTestBase {
    @Test
    public void searchesAndSavesNewLocation() throws Exception {
        T101MainActivity main = openMain("mover", 109);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("London, United Kingdom"));
        main.findViewById(R.id.changeMyLocationButton).performClick();
        waitFor(() -> current(main) instanceof ChangeMyLocationFragment);

        // The location field is still empty here, so this search must be refused with a dialog
        // instead of a result list.
        main.findViewById(R.id.searchButton).performClick();
        assertTrue(dialogTexts().contains("No locations found"));
        ShadowDialog.getLatestDialog().dismiss();

        ((TextView) main.findViewById(R.id.EditProfileLocation)).setText("er");
        main.findViewById(R.id.searchButton).performClick();
        ListView list = main.findViewById(R.id.listView);
        // More than one result shows that the server's search answered, not just an empty or
        // placeholder adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Scans every row, and the last row named Berlin wins; berlin stays -1 if none matches.
        int berlin = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if ("Berlin".equals(((ApiGeoplanetLocation) list.getAdapter().getItem(i)).name)) berlin = i;
        // A null view is accepted by performItemClick, and the position doubles as the row id.
        list.performItemClick(null, berlin, berlin);

        // The location field only exists again once the profile screen is back, hence the null
        // check before reading its text.
        waitFor(() -> main.findViewById(R.id.editProfileMyLocation) != null
                && "Berlin, Germany".equals(((TextView) main.findViewById(R.id.editProfileMyLocation)).getText().toString()));
    }

    private static Object current(T101MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.single_content_frame);
    }
}
