package com.t101.android3.recon.settings;

import com.google.firebase.provider.FirebaseInitProvider;
import com.t101.android3.recon.AppTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Robolectric creates no content providers by itself: this one starts Firebase, as it does on a device. */
public abstract class SettingsTestBase extends AppTestBase {
    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.t101.android3.recon.firebaseinitprovider");
    }
}
