package com.t101.android3.recon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.t101.android3.recon.connectors.LocationCacheConnector;
import com.t101.android3.recon.fragments.filters.LocationFilterFragment;

import org.junit.Test;

import java.util.List;

/**
 * Nearby and online members, browsing location: nearby lists members by their distance from
 * the position the server holds for the member; the online tab first asks for a location from the
 * tree with the server's online counts, then lists the members online there.
 */
public class MemberListsTest extends MainTestBase {
    @Test
    public void nearbyByDistanceAndOnlineInChosenLocation() throws Exception {
        liveMember("olaf", "list-pass-1");
        liveMember("otto", "list-pass-2");
        liveMember("oskar", "list-pass-3");
        api("olaf", "POST", "GeoLocation", "{\"Latitude\":52.50,\"Longitude\":13.30}");
        api("oskar", "POST", "GeoLocation", "{\"Latitude\":52.60,\"Longitude\":13.50}");
        api("otto", "POST", "GeoLocation", "{\"Latitude\":52.52,\"Longitude\":13.40}");
        shadowOf(T101Application.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent profiles = feature(logIn("olaf", "list-pass-1"), 101);
        // The first visit takes the member's position from the server; the device's own fix comes
        // from Google Play services, which Robolectric does not have.
        openMain(profiles);
        waitFor(() -> new LocationCacheConnector().get() != null);
        T101MainActivity main = openMain(profiles);
        waitFor(() -> screenTexts(main).contains("oskar"));
        assertTrue(screenTexts(main).toString().startsWith("[otto, 36, Athletic, White, Versatile, 7.1 km, New member, "
                + "oskar, 36, Athletic, White, Versatile, 17.5 km"));

        main.getTabLayout().getTabAt(1).select();
        waitFor(() -> shown(main) instanceof LocationFilterFragment && screenTexts(main).stream().anyMatch(t -> t.startsWith("London (")));
        // Every live member is in London, as registered, and all of them are online.
        String london = screenTexts(main).stream().filter(t -> t.startsWith("London (")).findFirst().get();
        int online = Integer.parseInt(london.replaceAll("\\D", ""));
        assertTrue(london, online >= 3);
        assertTrue(screenTexts(main).containsAll(List.of("Worldwide (" + online + ")", "United Kingdom (" + online + ")",
                "You are viewing London, United Kingdom")));
        tap(withText(shown(main).getView(), london)); // London's row
        waitFor(() -> !(shown(main) instanceof LocationFilterFragment));
        waitFor(() -> screenTexts(main).stream().filter(t -> t.equals("oskar")).count() == 2);
        assertTrue(screenTexts(main).contains("London (" + (online - 1) + ")"));
    }
}
