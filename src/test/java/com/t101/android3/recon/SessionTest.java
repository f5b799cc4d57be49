/*
 * Drives LoginActivity and T101MainActivity under Robolectric against the test server, using
 * registration, login and polling helpers inherited from MainTestBase. Each test logs a member in
 * and then checks two things: the screens the app starts, and the server's own answer for the same
 * session token. The private helpers send the validate and logout requests straight to the server.
 */
package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.t101.android3.recon.repositories.services.IConversationPollingService;

import org.junit.Test;
import org.robolectric.Robolectric;


/** The launcher restores a session the server still holds; logging out from the side menu ends it. */
public class SessionTest extends MainTestBase {

    /** The status the server answers when asked to validate the session token. */
    private static int validate(String token) throws Exception {
        return call("Sessions/Validate", token);
    }

    /**
     * Posts an empty body with the token and keeps only the status code, so callers compare
     * statuses such as 200, 204 or 401 without reading any body.
     */
    private static int call(String path, String token) throws Exception {
        return request("recon.t101api", "POST", path, token, "").getResponseCode();
    }

    @Test
    public void launcherGoesStraightOnWithHeldSessionAndToLoginWithEndedOne() throws Exception {
        registerMember("rhea", "rhea-secret");
        logIn("rhea", "rhea-secret");
        LoginActivity restored = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a captured local
        // must be effectively final. Each poll consumes the next started intent, so the assignment
        // has to happen inside the condition.
        waitFor(() -> (next[0] = shadowOf(restored).getNextStartedActivity()) != null);
        assertEquals(T101MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The launcher must put feature tag 1001 on the main-screen intent; 0 is the default when
        // the extra is absent, so a missing tag fails here.
        assertEquals(1001, next[0].getIntExtra("com.t101.android3.recon.feature_tag", 0));

        // Its login form validated the session as well, and opens the main screen a second time.
        waitFor(() -> shadowOf(restored).getNextStartedActivity() != null);

        // Ends the session on the server directly, not through the app, so the app still holds the
        // token and only the launcher's validation can find out that it has ended.
        assertEquals(204, call("Sessions/Logout", T101Application.getInstance().getAuthToken()));
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login button becoming visible marks that validation failed and the form is offered
        // instead of a redirect.
        waitFor(() -> refused.findViewById(R.id.loginButton).getVisibility() == View.VISIBLE);
        assertFalse(T101Application.getInstance().isLoggedIn());
        assertEquals(null, shadowOf(refused).getNextStartedActivity());
        assertFalse(refused.isFinishing());
    }

    @Test
    public void logOutFromSideMenuEndsSessionAndShowsLogin() throws Exception {
        registerMember("leona", "leona-secret");
        T101MainActivity main = Robolectric.buildActivity(T101MainActivity.class, logIn("leona", "leona-secret")).setup().get();
        String token = T101Application.getInstance().getAuthToken();
        // Confirms the token is live before logging out, so the later 401 comes from the logout
        // and not from a token that never validated.
        assertEquals(200, validate(token));
        tapMenu(main, "Log out");
        Intent[] next = new Intent[1];
        // Other activities may be started first, so polling skips intents until one targets
        // LoginActivity.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && LoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertTrue(next[0].getBooleanExtra("com.t101.android3.recon.extra_logout", false));
        assertFalse(T101Application.getInstance().isLoggedIn());
        // The same token is now rejected by the server, so the logout reached it rather than only
        // clearing the app's state.
        assertEquals(401, validate(token));
        // A request that needs the ended session is answered 401 at once, not sent.
        assertEquals(401, T101Application.getInstance().getApiRetrofit().create(IConversationPollingService.class)
                .pollConversations("2026-01-01T00:00:00Z").toBlocking().value().code());
    }
}
