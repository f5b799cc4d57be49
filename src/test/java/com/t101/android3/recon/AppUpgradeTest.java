package com.t101.android3.recon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * In an unrestricted build, once the server names a newer version than the app's (300), the
 * side menu offers the upgrade; tapping it downloads that build from the server into the upgrade
 * folder and hands it to the package installer through the app's FileProvider.
 */
@Config(application = AppUpgradeTest.UnrestrictedBuild.class)
public class AppUpgradeTest extends MainTestBase {
    /** A build whose manifest sets the IsUnrestrictedApp meta-data. */
    public static class UnrestrictedBuild extends T101Application {
        @Override
        public void onCreate() {
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData.putBoolean("IsUnrestrictedApp", true);
            super.onCreate();
        }
    }

    @After
    public void withdrawRelease() {
        server.releaseApp(0, null); // test classes after this one share the server
    }

    @Test
    public void menuDownloadsNewerBuildAndHandsItToInstaller() throws Exception {
        byte[] apk = "build 301 of the app".repeat(500).getBytes(StandardCharsets.UTF_8);
        server.releaseApp(301, apk);
        liveMember("uwe", "upgrade-pass-1");
        T101MainActivity main = openMain(logIn("uwe", "upgrade-pass-1"));
        tapMenu(main, "Update the app");
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && "application/vnd.android.package-archive".equals(install[0].getType()));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("com.t101.android3.recon.provider", install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("/files/Upgrade/301.apk", install[0].getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(new File(T101Application.getInstance().getUpgradeDir(), "301.apk").toPath()));
    }
}
