/*
 * Two members are registered and published through the API, so the second one, seeker, can search
 * for and act on the first one, quiet. quiet then changes the privacy tab (page 2) in the app.
 * After each tap the test waits for the app's privacy or preferences cache to change, checks what
 * the server saved, and then checks as seeker that the server refuses cruises and friend requests
 * and drops quiet from name search. Hiding the profile must also disable the other three switches.
 * Last, the tab's download link must start DownloadReconDataActivity.
 */
package com.t101.android3.recon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.t101.android3.recon.DownloadReconDataActivity;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101SettingsActivity;

import org.junit.Test;

/** The privacy tab: hide profile, public profile, cruises and friend requests off, saved on the server and honoured by it. */
public class PrivacySettingsTest extends SettingsTestBase {

    /** The app's caches take the settings the server replied with. */
    private static T101Application app() {
        return T101Application.getInstance();
    }

    private static JsonObject saved(String name, String part) {
        return server.savedBy(name).getAsJsonObject(part);
    }

    @Test
    public void switchesAreSavedAndTheServerActsOnThem() throws Exception {
        registerMember("quiet", "Quiet-Secret-99");
        registerMember("seeker", "Seeker-Secret-99");
        JsonObject quiet = session("quiet", "Quiet-Secret-99"), seeker = session("seeker", "Seeker-Secret-99");
        publish(quiet);
        // Both profiles are published first, so the name search below finds quiet before any
        // privacy change.
        publish(seeker);
        String seekerToken = seeker.get("Token").getAsString(), quietId = quiet.get("ProfileId").getAsString();
        assertTrue(call("GET", "/Helpers/ProfileList/SearchByProfileName?profileName=quiet", seekerToken, null)[1].contains("\"quiet\""));

        T101SettingsActivity settings = AccountSettingsTest.openSettings("quiet", "Quiet-Secret-99");
        ((ViewPager) settings.findViewById(R.id.root_view_pager)).setCurrentItem(2);
        SwitchCompat hide = settings.findViewById(R.id.hideMyProfileSwitch);
        SwitchCompat publicProfile = settings.findViewById(R.id.enableMyPublicProfileSwitch);
        SwitchCompat cruisesOff = settings.findViewById(R.id.turnOffCruisesSwitch);
        SwitchCompat friendRequestsOff = settings.findViewById(R.id.turnOffFriendRequestsSwitch);
        // Waits for the tab to show quiet's defaults: visible, public profile switch enabled, and
        // cruises and friend requests allowed.
        waitFor(() -> !hide.isChecked() && publicProfile.isEnabled() && !cruisesOff.isChecked() && !friendRequestsOff.isChecked());

        publicProfile.performClick();
        // The wait is on the app cache, which takes the settings from the server's reply, so the
        // next tap starts only after this one's save.
        waitFor(() -> app().getPrivacySettingsCache().get().isProfilePublic());
        cruisesOff.performClick();
        waitFor(() -> !app().getPreferencesCache().get().AllowCruise);
        friendRequestsOff.performClick();
        waitFor(() -> !app().getPreferencesCache().get().AllowFriendRequests);
        assertTrue(saved("quiet", "PrivacySettings").get("IsProfilePublic").getAsBoolean());
        assertFalse(saved("quiet", "Preferences").get("AllowCruise").getAsBoolean() || saved("quiet", "Preferences").get("AllowFriendRequests").getAsBoolean());
        // A cruise from seeker is refused with status 400 and a ProfileOptedOut entry. The whole
        // status-and-body pair is compared as text, so its exact wording matters.
        assertEquals("[400, [{\"Key\":\"ProfileOptedOut\",\"Value\":\"quiet does not accept cruises.\"}]]", java.util.Arrays.toString(
                call("POST", "/Helpers/ProfileActions/CruiseMember?profileId=" + quietId, seekerToken, "")));
        assertTrue(call("POST", "/Helpers/ProfileActions/AddFriend?profileId=" + quietId, seekerToken, "")[1].contains("FriendRequestsNotAllowed"));

        hide.performClick();
        // The hide switch saves IsVisible false, and only then does the screen show the
        // hidden-profile message.
        waitFor(() -> !saved("quiet", "PrivacySettings").get("IsVisible").getAsBoolean());
        waitFor(() -> settings.findViewById(R.id.hiddenProfileMessage).getVisibility() == View.VISIBLE);
        // While the profile is hidden, the public profile, cruises and friend requests switches
        // are all disabled.
        assertFalse(publicProfile.isEnabled() || cruisesOff.isEnabled() || friendRequestsOff.isEnabled());
        // Once hidden, quiet no longer turns up in seeker's search by name.
        assertFalse(call("GET", "/Helpers/ProfileList/SearchByProfileName?profileName=quiet", seekerToken, null)[1].contains("\"quiet\""));

        settings.findViewById(R.id.downloadMyReconData).performClick();
        assertNotNull(started(DownloadReconDataActivity.class));
    }
}
