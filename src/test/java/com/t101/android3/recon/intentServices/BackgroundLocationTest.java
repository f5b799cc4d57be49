package com.t101.android3.recon.intentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.listeners.OnLocationUpdatedListener;
import com.t101.android3.recon.messages.DeviceTestBase;
import com.t101.android3.recon.model.ApiGeoLocation;
import com.t101.android3.recon.model.GeoLocation;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Once location is permitted, the alarm's start of T101LocationUpdateService asks for a fix; the fixes
 * Play services hands to the app's listener (there is no provider here) are posted to the server's GeoLocation.
 */
public class BackgroundLocationTest extends DeviceTestBase {
    private T101LocationUpdateService service;

    @Test
    public void fixesAfterThePermissionReachTheServerAndAnOlderFixIsRefused() throws Exception {
        OnLocationUpdatedListener listener = start("lena", "Lena-Secret-14");
        long now = System.currentTimeMillis();

        listener.shouldAcceptLocation(fix(52.52, 13.40, 20, now - 600000));
        waitFor(() -> saved().latitude == 52.52);
        listener.shouldAcceptLocation(fix(48.85, 2.35, 10, now));
        waitFor(() -> saved().latitude == 48.85);
        assertEquals(2.35, saved().longitude, 0);

        // A fix older than the last one by more than two minutes is refused and not sent.
        assertFalse(listener.shouldAcceptLocation(fix(40.41, -3.70, 5, now - 300000)));
        Thread.sleep(300);
        assertEquals(48.85, saved().latitude, 0);
    }

    // A fix worse than the settings' acceptable accuracy (1000 m) is not sent, though the listening began moments before.
    @Test
    public void aPoorFixSoonAfterTheStartIsNotSentWhileAGoodOneIs() throws Exception {
        OnLocationUpdatedListener listener = start("nils", "Nils-Secret-14");
        long now = System.currentTimeMillis();
        // Nothing is held for the member yet.
        assertEquals(0, saved().latitude, 0);
        listener.shouldAcceptLocation(fix(41.90, 12.49, 5000, now));
        Thread.sleep(300);
        assertEquals(0, saved().latitude, 0);
        listener.shouldAcceptLocation(fix(48.85, 2.35, 10, now + 1000));
        waitFor(() -> saved().latitude == 48.85);
    }

    /** The member logs in and permits location; the service starts as the alarm starts it. */
    private OnLocationUpdatedListener start(String name, String password) throws Exception {
        registerMember(name, password);
        logIn(name, password);
        T101Application app = T101Application.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service = Robolectric.buildService(T101LocationUpdateService.class,
                new Intent(app, T101LocationUpdateService.class)).create().startCommand(0, 1).get();
        // What the fused provider's answer reaches: the listener of the service's location connector.
        return (OnLocationUpdatedListener) service.locationService;
    }

    private static GeoLocation fix(double lat, double lon, float accuracy, long time) {
        Location l = new Location("fused");
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        l.setTime(time);
        return new GeoLocation(l);
    }

    /** The position the server holds for the member, read through the app's own service. */
    private ApiGeoLocation saved() {
        ApiGeoLocation l = service.locationService.fetchGeoLocation().toBlocking().value().body();
        return l == null ? new ApiGeoLocation() : l;
    }
}
