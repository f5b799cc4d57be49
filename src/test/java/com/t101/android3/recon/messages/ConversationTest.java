package com.t101.android3.recon.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.T101MessagesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J33: the message screen (tag 402) stays closed while the member's email is unverified. */
public class ConversationTest extends DeviceTestBase {

    @Test
    public void unverifiedEmailKeepsTheMessageScreenClosed() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://registration.recon" + domain + "/MemberProfile/Registration").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"Email\":\"cid@example.com\",\"Password\":\"secret-pass3\",\"ProfileName\":\"cid\","
                    + "\"DateOfBirthParts\":{\"Year\":1990,\"Month\":1,\"Day\":2},\"GeoplanetLocation\":{\"LocationId\":2},"
                    + "\"PolicyConfirmation\":{\"PrivacyPolicy\":true,\"TermsAndConditions\":true}}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(204, c.getResponseCode());
        registerMember("bob", "secret-pass2");

        // The member opens a message to Bob, as his profile's message button does.
        Intent intent = logIn("cid", "secret-pass3");
        intent.putExtra("com.t101.android3.recon.feature_tag", 402);
        intent.putExtra("com.t101.android3.recon.message_recipient_id", server.profileIdOf("bob"));
        T101MainActivity cid = Robolectric.buildActivity(T101MainActivity.class, intent).setup().get();

        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> visibleTexts(d.getWindow().getDecorView())
                .contains("Please confirm your email address support@example.com to use this feature.")));
        assertFalse(cid.getSupportFragmentManager().findFragmentById(R.id.single_content_frame) instanceof T101MessagesFragment);
    }
}
