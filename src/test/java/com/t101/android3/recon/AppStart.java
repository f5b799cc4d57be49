/*
 * Starts the app the way the launcher does and prints the visible texts of each screen it reaches.
 * When the login activity queues the terms screen, the test builds it, ticks both boxes and
 * accepts. It then builds the login screen that the terms screen queued and prints it as well.
 */
package com.t101.android3.recon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts the API server of stubs/, then
 * T101Application and the launcher under Robolectric, and prints what each screen shows.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        Activity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = launcher;
        // Only a queued terms screen is followed; with nothing queued or another screen queued,
        // the launcher screen itself is printed.
        if (next != null && next.getComponent().getClassName().equals(TermsActivity.class.getName())) {
            screen = Robolectric.buildActivity(TermsActivity.class, next).setup().get();
        }
        print(screen);
        if (screen instanceof TermsActivity) {
            ((CheckBox) screen.findViewById(R.id.termsAndConditionsAccept)).setChecked(true);
            ((CheckBox) screen.findViewById(R.id.privacyNoticeAccept)).setChecked(true);
            screen.findViewById(R.id.terms_accept).performClick();
            screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            Activity login = screen;
            // Waits, within waitFor's 60 s limit, until some visible text contains a digit, so the
            // second print happens after that text has appeared.
            waitFor(() -> visibleTexts(login.getWindow().getDecorView()).stream().anyMatch(t -> t.matches(".*\\d.*")));
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) System.out.println("   " + text);
    }
}
