package com.t101.android3.recon.settings;

import android.content.Intent;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.t101.android3.recon.AppTestBase;
import com.t101.android3.recon.T101Application;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/** Device state Robolectric lacks: Firebase started by its content provider, and the battery broadcast. */
public abstract class SettingsTestBase extends AppTestBase {
    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.t101.android3.recon.firebaseinitprovider");
    }

    /** The next activity the app started for that class (the queue is shared by all screens); null if none. */
    static Intent started(Class<?> type) {
        Intent i;
        do i = org.robolectric.Shadows.shadowOf(T101Application.getInstance()).getNextStartedActivity();
        while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(type.getName())));
        return i;
    }

    /** Another member's call to the API: the status, then the reply body. */
    static String[] call(String method, String pathAndQuery, String token, String body) throws Exception {
        HttpURLConnection c = request("recon.t101api", method, pathAndQuery, token, body);
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        return new String[]{String.valueOf(status), in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8)};
    }

    /** Signs in as the member by the API; returns the session. */
    static JsonObject session(String login, String password) throws Exception {
        return JsonParser.parseString(call("POST", "/Sessions/Authenticate", null,
                "{\"Email\":\"" + login + "\",\"Password\":\"" + password + "\"}")[1]).getAsJsonObject();
    }

    /** Fills in the member's basic stats (first option of each) and puts the profile live. */
    static void publish(JsonObject session) throws Exception {
        String token = session.get("Token").getAsString(), id = session.get("ProfileId").getAsString();
        JsonObject stats = new JsonObject();
        String[][] lists = {{"BodyType", "BodyTypes"}, {"Height", "Heights"}, {"Hair", "Hairs"}, {"BodyHair", "BodyHairs"},
                {"Role", "Roles"}, {"Ethnicity", "Ethnicities"}, {"SafeSex", "SafeSexs"}};
        for (String[] l : lists) {
            JsonArray options = JsonParser.parseString(call("GET", "/MemberOptions/" + l[1], token, null)[1]).getAsJsonArray();
            for (JsonElement o : options) {
                int key = o.getAsJsonObject().get("Key").getAsInt();
                if (key > 0) { stats.addProperty(l[0], key); break; }
            }
        }
        call("PUT", "/MemberProfile/" + id + "/BasicStats", token, stats.toString());
        String[] published = call("POST", "/MemberProfile/" + id + "/Publish", token, "");
        if (!published[0].startsWith("2")) throw new AssertionError("publish: " + published[1]);
    }
}
