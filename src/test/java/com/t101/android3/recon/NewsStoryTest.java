package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.t101.android3.recon.fragments.NewsStoryFragment;

import org.junit.Test;

/**
 * A news card of the newsfeed opens the story the server holds under its id, with its related
 * links; sharing hands the story's link to the share sheet, and a related link opens in the browser.
 */
public class NewsStoryTest extends MainTestBase {
    @Test
    public void storyFromCardOpensAndShares() throws Exception {
        liveMember("rosa", "story-pass-1");
        T101MainActivity main = openMain(logIn("rosa", "story-pass-1"));
        waitFor(() -> screenTexts(main).contains("New photo rules") && screenTexts(main).contains("Stay safe when meeting"));
        tap(withText(shown(main).getView(), "New photo rules"));
        waitFor(() -> shown(main) instanceof NewsStoryFragment && screenTexts(main).contains("• Photo help"));
        assertTrue(screenTexts(main).containsAll(java.util.List.of("New photo rules", "Support team")));

        main.findViewById(R.id.buttonShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).matches("New photo rules https://recon\\.t101api.*/News\\?id=2"));

        withText(shown(main).getView(), "• Photo help").performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://help.example/photos", link.getDataString());
    }
}
