package com.t101.android3.recon.profile;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.t101.android3.recon.AppTestBase;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Opens the main screen on a feature for a member logged in through the login screen. */
abstract class ProfileTestBase extends AppTestBase {
    static final String PASSWORD = "pass-word-1";

    protected static T101MainActivity openMain(String member, int featureTag) throws Exception {
        registerMember(member, PASSWORD);
        Intent intent = logIn(member, PASSWORD);
        intent.putExtra("com.t101.android3.recon.feature_tag", featureTag);
        return Robolectric.buildActivity(T101MainActivity.class, intent).setup().get();
    }

    /** Registers a member (London) whose e-mail address is not confirmed yet. */
    protected static void registerUnconfirmed(String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://registration.recon" + domain + "/MemberProfile/Registration").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"Email\":\"" + name + "@example.com\",\"Password\":\"" + PASSWORD + "\",\"ProfileName\":\"" + name + "\","
                    + "\"DateOfBirthParts\":{\"Year\":1991,\"Month\":3,\"Day\":4},\"GeoplanetLocation\":{\"LocationId\":2},"
                    + "\"PolicyConfirmation\":{\"PrivacyPolicy\":true,\"TermsAndConditions\":true}}").getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 204) throw new AssertionError("registration: " + c.getResponseCode());
    }

    /** Opens the link of the last verification e-mail the server sent to the member. */
    protected static void followEmailLink(String name) throws Exception {
        String code = server.emailVerificationCodeFor(name);
        HttpURLConnection v = (HttpURLConnection) new URL("https://recon.t101api" + domain + "/VerifyEmail/Confirm?code=" + code).openConnection();
        if (v.getResponseCode() >= 300) throw new AssertionError("email confirmation: " + v.getResponseCode());
    }

    /** Taps the save item of the toolbar menu. */
    protected static void save(T101MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.t101Toolbar);
        main.invalidateOptionsMenu();
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_save) != null);
        toolbar.getMenu().performIdentifierAction(R.id.menu_save, 0);
    }

    protected static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return visibleTexts(d.getWindow().getDecorView());
    }
}
