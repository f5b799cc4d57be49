/*
 * Tests the interests editor in two modes. With the server's feature flag on, a first-time popup
 * leads to the list and up to five interests are kept. With the flag off, a tap replaces the
 * chosen interest. Each test saves, then reopens the main screen to read back what the server
 * stored. The helpers rows, tap and selected force a full layout each call, so every row of the
 * list has a child view to inspect.
 */
package com.t101.android3.recon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit interests, opened from the main screen's multiple-interests popup; with the flag on (the
 * server's setting) up to its limit of five, with it off one at a time.
 */
public class EditInterestsTest extends ProfileTestBase {
    @Test
    public void popupOpensInterestsAndSavesSeveralUpToTheLimit() throws Exception {
        T101MainActivity main = openMain("fan", 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("You can pick more than one interest."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.findViewById(R.id.recyclerView) instanceof RecyclerView);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Ten rows are the full list once the options have loaded from the server.
        waitFor(() -> rows(list).size() == 10);

        // Nothing chosen yet: saving is refused.
        main.findViewById(R.id.setFilter).performClick();
        // With nothing tapped, saving shows this dialog, which must be dismissed before the next
        // dialog check.
        assertTrue(dialogTexts().contains("This interest is not available"));
        ShadowDialog.getLatestDialog().dismiss();

        // Six taps against a limit of five: Denim, the sixth, is not kept, as the expected saved
        // list below shows.
        for (String interest : new String[]{"Leather", "Boots", "Bears", "Gear", "Dating", "Denim"}) tap(list, interest);
        main.findViewById(R.id.setFilter).performClick();
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Changes saved"));

        // Feature tag 111 is the one the second test also uses to land on the interests list
        // directly.
        T101MainActivity again = openMain("fan", 111);
        RecyclerView saved = again.findViewById(R.id.recyclerView);
        waitFor(() -> selected(saved).size() == 5);
        // The order is the rows' order in the list, not the order of the taps, which started with
        // Leather.
        assertEquals(List.of("Bears", "Boots", "Dating", "Gear", "Leather"), selected(saved));
        // The popup must not appear on the second opening.
        assertFalse("popup shown once", dialogTexts().contains("You can pick more than one interest."));
    }

    @Test
    public void withoutTheFlagATapReplacesTheInterest() throws Exception {
        // With no enabled feature ids the flag is off; the finally block puts back id 1 so the
        // flag is on again for the other test.
        server.setEnabledFeatureIds();
        try {
            T101MainActivity main = openMain("loner", 111);
            RecyclerView list = main.findViewById(R.id.recyclerView);
            waitFor(() -> rows(list).size() == 10);
            // The single-choice heading shows only while the flag is off.
            assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("Select an interest"));
            tap(list, "Leather");
            tap(list, "Boots");
            // Boots replaced Leather, so only one row is coloured.
            assertEquals(List.of("Boots"), selected(list));
            main.findViewById(R.id.setFilter).performClick();
            waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("Changes saved"));

            T101MainActivity again = openMain("loner", 111);
            RecyclerView saved = again.findViewById(R.id.recyclerView);
            waitFor(() -> selected(saved).size() == 1);
            assertEquals(List.of("Boots"), selected(saved));
        } finally {
            server.setEnabledFeatureIds(1);
        }
    }

    static List<View> rows(RecyclerView list) {
        list.setItemAnimator(null); // rows redrawn at once, without old copies fading out
        // measure(0, 0) passes an unspecified size, and the layout to 1000 by 5000 px is tall
        // enough for the ten rows to each get a child view.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Clicks the title container of the first row whose text matches; a missing row fails the test
     * with its name.
     */
    static void tap(RecyclerView list, String text) {
        for (View row : rows(list))
            if (((TextView) row.findViewById(R.id.filterText)).getText().toString().equals(text)) {
                row.findViewById(R.id.filterOptionTitleContainer).performClick();
                return;
            }
        throw new AssertionError("no row " + text);
    }

    /** Rows shown as chosen (their flag coloured), in list order. */
    static List<String> selected(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            // A row counts as chosen when its flag background has a non-zero colour; a null
            // background or colour 0 means not chosen.
            ColorDrawable flag = (ColorDrawable) row.findViewById(R.id.filterSelectedFlag).getBackground();
            if (flag != null && flag.getColor() != 0) out.add(((TextView) row.findViewById(R.id.filterText)).getText().toString());
        }
        return out;
    }
}
