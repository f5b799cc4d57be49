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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J3: log in with member name or email and password; a wrong password shows the server's error. */
public class LoginTest extends AppTestBase {
    private static boolean registered;

    @Before
    public void memberAndTerms() throws Exception {
        T101Application app = T101Application.getInstance();
        app.getSettingsHelper().setTermsAccepted(true);
        // The verification host comes from the manifest meta-data, which ships the production value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("VerificationApiUrl", "https://verification.recon" + domain + "/");
        if (registered) return;
        HttpURLConnection c = (HttpURLConnection) new URL("https://registration.recon" + domain + "/MemberProfile/Registration").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"Email\":\"logan@example.com\",\"Password\":\"correct-horse\",\"ProfileName\":\"logan\","
                    + "\"DateOfBirthParts\":{\"Year\":1990,\"Month\":1,\"Day\":2},\"GeoplanetLocation\":{\"LocationId\":2},"
                    + "\"PolicyConfirmation\":{\"PrivacyPolicy\":true,\"TermsAndConditions\":true}}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(204, c.getResponseCode());
        String code = server.emailVerificationCodeFor("logan");
        HttpURLConnection v = (HttpURLConnection) new URL("https://recon.t101api" + domain + "/VerifyEmail/Confirm?code=" + code).openConnection();
        assertEquals(true, v.getResponseCode() < 300);
        registered = true;
    }

    private LoginActivity logIn(String login, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    @Test
    public void memberNameAndPasswordOpensNewsfeed() {
        LoginActivity activity = logIn("logan", "correct-horse");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(T101MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1001, next[0].getIntExtra("com.t101.android3.recon.feature_tag", 0));
    }

    @Test
    public void wrongPasswordShowsServersError() {
        logIn("logan@example.com", "wrong-password");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).toString(), visibleTexts(dialog.getWindow().getDecorView())
                .contains("The email address or password you entered is incorrect."));
    }
}
