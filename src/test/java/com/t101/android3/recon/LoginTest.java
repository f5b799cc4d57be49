package com.t101.android3.recon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


/** J3: log in with member name or email and password; a wrong password shows the server's error. */
public class LoginTest extends AppTestBase {
    @Before
    public void member() throws Exception {
        registerMember("logan", "correct-horse");
    }

    @Test
    public void memberNameAndPasswordOpensNewsfeed() {
        Intent next = logIn("logan", "correct-horse");
        assertEquals(T101MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("com.t101.android3.recon.feature_tag", 0));
    }

    @Test
    public void wrongPasswordShowsServersError() {
        T101Application.getInstance().getSettingsHelper().setTermsAccepted(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText("logan@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("wrong-password");
        activity.findViewById(R.id.loginButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).toString(), visibleTexts(dialog.getWindow().getDecorView())
                .contains("The email address or password you entered is incorrect."));
    }
}
