package com.t101.android3.recon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Runs the app's own classes under Robolectric against the API server of stubs/apiserver, which
 * it starts on a free loopback port. The app reaches it by settings alone: the domain setting
 * (".test:PORT"), the hosts file and the trust store that surefire's argLine names.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    protected static ApiServer server;
    protected static String domain;
    private static final Map<String, String> registered = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) return;
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The availability host's URL is fixed in the app (https://availability.example/): it needs port 443 (root).
        try {
            server = ApiServer.start(port, 443);
        } catch (IOException e) {
            // Another run holds 443: only the availability host is then out of reach.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            server = ApiServer.start(port);
        }
        domain = ".test:" + port;
    }

    @Before
    public void pointAppAtServer() {
        T101Application app = T101Application.getInstance();
        // What FirebaseInitProvider does on a device, from the settings in res/values/firebase.xml.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app);
        // A device always holds the sticky battery state, which the main screen's location settings
        // read, and has created Picasso's provider (from the library's manifest) at start.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.t101.android3.recon.com.squareup.picasso");
        app.getSettingsHelper().setDomain(domain);
        // The verification host comes from the manifest meta-data, which ships the production value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("VerificationApiUrl", "https://verification.recon" + domain + "/");
    }

    /**
     * Material keeps one app-wide queue of snackbars, which Robolectric does not reset between tests:
     * a snackbar left showing by the test before would stay current, and this test's would wait behind it.
     */
    @Before
    public void clearSnackbarQueue() throws Exception {
        Field instance = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Registers a member on the server (once per run), in London, with a confirmed email. */
    protected static void registerMember(String name, String password) throws Exception {
        registerMember(name, password, true);
    }

    protected static void registerMember(String name, String password, boolean confirmEmail) throws Exception {
        String known = registered.putIfAbsent(name, password);
        if (known != null) {
            if (!known.equals(password)) throw new AssertionError(name + " is registered by another test");
            return;
        }
        HttpURLConnection c = request("registration.recon", "POST", "/MemberProfile/Registration", null,
                "{\"Email\":\"" + name + "@example.com\",\"Password\":\"" + password + "\",\"ProfileName\":\"" + name + "\","
                + "\"DateOfBirthParts\":{\"Year\":1990,\"Month\":1,\"Day\":2},\"GeoplanetLocation\":{\"LocationId\":2},"
                + "\"PolicyConfirmation\":{\"PrivacyPolicy\":true,\"TermsAndConditions\":true}}");
        if (c.getResponseCode() != 204) throw new AssertionError("registration: " + c.getResponseCode());
        if (confirmEmail) followEmailLink(name);
    }

    /** Opens the link of the last verification e-mail the server sent to the member. */
    protected static void followEmailLink(String name) throws Exception {
        String code = server.emailVerificationCodeFor(name);
        HttpURLConnection v = request("recon.t101api", "GET", "/VerifyEmail/Confirm?code=" + code, null, null);
        if (v.getResponseCode() >= 300) throw new AssertionError("email confirmation: " + v.getResponseCode());
    }

    /**
     * A call to one of the server's hosts ("recon.t101api", "registration.recon"), as the member with that token
     * (null: signed out), with a JSON body (null: none); read its status and reply from the connection.
     */
    protected static HttpURLConnection request(String host, String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + host + domain + "/" + path.replaceFirst("^/", "")).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /** Logs in through the login screen, as a member does; returns the intent that opens the main screen. */
    protected static Intent logIn(String login, String password) {
        return logIn(login, password, false);
    }

    /** The same, with "remember me" ticked when asked: the next start of the app then logs the member in by itself. */
    protected static Intent logIn(String login, String password, boolean rememberMe) {
        T101Application app = T101Application.getInstance();
        app.getSettingsHelper().setTermsAccepted(true);
        // The member before has logged out: a login screen that still held a session would go on with it by itself.
        app.getSessionCache().clear();
        // Screens share one queue of started activities: what earlier screens started is dropped.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        if (rememberMe) ((CheckBox) activity.findViewById(R.id.loginRememberMe)).setChecked(true);
        activity.findViewById(R.id.loginButton).performClick();
        Intent[] next = new Intent[1];
        // Permission requests and other implicit intents are passed over, as is the login screen that a screen
        // still open goes back to once the session it used has ended.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null
                && !LoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** Runs the main looper until the condition holds, while the app's background calls go on. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** The texts a person sees on the screen under the view. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The first view of that type under the view, itself included; null if none. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
