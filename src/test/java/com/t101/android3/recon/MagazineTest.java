package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/**
 * The side menu's magazine item carries the name of the first magazine in the application
 * settings and opens that magazine's PDF (link type 2) in a viewer.
 */
public class MagazineTest extends MainTestBase {
    @Test
    public void menuOpensMagazinePdfNamedInSettings() throws Exception {
        server.addMagazine("Summer issue", "https://mag.example/summer.pdf", 2);
        server.addMagazine("Winter issue", "https://mag.example/winter", 1);
        liveMember("mags", "mag-pass-1");
        T101MainActivity main = openMain(logIn("mags", "mag-pass-1"));
        tapMenu(main, "Summer issue");
        Intent[] opened = new Intent[1];
        // A permission request the main screen made may come first.
        waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null && !opened[0].getAction().endsWith("REQUEST_PERMISSIONS"));
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("https://mag.example/summer.pdf", opened[0].getDataString());
        assertEquals("application/pdf", opened[0].getType());
    }
}
