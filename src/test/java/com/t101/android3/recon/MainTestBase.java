package com.t101.android3.recon;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the main screen as the login screen's intent (or a menu's feature tag) does, on a device
 * with a battery and the manifest's providers; other members act on the server through its API, as their own apps would.
 */
public abstract class MainTestBase extends AppTestBase {
    private static final Map<String, JsonObject> sessions = new HashMap<>();

    protected static T101MainActivity openMain(Intent intent) {
        // The device starts the manifest's content providers with the process; Robolectric on request.
        T101MainActivity main = Robolectric.buildActivity(T101MainActivity.class, intent).setup().get();
        waitFor(() -> shown(main) != null);
        return main;
    }

    protected static Fragment shown(T101MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.single_content_frame);
    }

    /** Taps the side-menu row with the title, as a member does after opening the drawer. */
    protected static void tapMenu(T101MainActivity main, String title) {
        main.findViewById(R.id.drawerIconHolder).performClick();
        RecyclerView menu = main.findViewById(R.id.navigationOptionsRecyclerView);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 6000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (visibleTexts(menu.getChildAt(i)).contains(title)) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu row " + title + " in " + visibleTexts(menu));
    }

    /** The texts the shown feature's lists and views show, its lists laid out at full length. */
    protected static List<String> screenTexts(T101MainActivity main) {
        layOut(shown(main).getView());
        return visibleTexts(shown(main).getView());
    }

    private static void layOut(View view) {
        if (view instanceof RecyclerView) {
            view.measure(0, 0);
            view.layout(0, 0, 1000, 8000);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The view under v that shows the text; null if none. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the view, or the nearest of its containers that takes taps (a card, a list row). */
    protected static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Picks the option with the text in the list dialog shown last. */
    protected static void chooseOption(String option) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (option.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** The main screen's intent with another feature tag, as the menu and the cards send it. */
    protected static Intent feature(Intent main, int tag) {
        return new Intent(main).putExtra("com.t101.android3.recon.feature_tag", tag);
    }

    /** A registered member whose profile is live: all basic stats chosen, then published. */
    protected static int liveMember(String name, String password) throws Exception {
        registerMember(name, password);
        int id = session(name, password).get("ProfileId").getAsInt();
        if (!sessions.get(name).has("live")) {
            api(name, "PUT", "/MemberProfile/" + id + "/BasicStats", "{\"BodyType\":3,\"Height\":4,\"Hair\":2,\"BodyHair\":3,\"Role\":3,\"Ethnicity\":6,\"SafeSex\":1}");
            api(name, "POST", "/MemberProfile/" + id + "/Publish", null);
            sessions.get(name).addProperty("live", true);
        }
        return id;
    }

    private static JsonObject session(String name, String password) throws Exception {
        if (!sessions.containsKey(name)) {
            sessions.put(name, JsonParser.parseString(http(null, "POST", "Sessions/Authenticate",
                    "{\"Email\":\"" + name + "\",\"Password\":\"" + password + "\"}")).getAsJsonObject());
        }
        return sessions.get(name);
    }

    /** A call to the API server as the member (who has logged in through liveMember). */
    protected static String api(String name, String method, String path, String body) throws Exception {
        return http(sessions.get(name).get("Token").getAsString(), method, path, body);
    }

    private static String http(String token, String method, String path, String body) throws Exception {
        HttpURLConnection c = request("recon.t101api", method, path, token, body);
        if (c.getResponseCode() >= 300) throw new AssertionError(method + " " + path + ": " + c.getResponseCode());
        return c.getResponseCode() == 204 ? "" : new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
