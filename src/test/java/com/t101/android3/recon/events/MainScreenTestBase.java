package com.t101.android3.recon.events;

import android.content.Intent;
import android.view.View;

import com.t101.android3.recon.AppTestBase;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the main screen on a feature tag, as the side menu does, on a device that has a battery
 * status and Picasso's provider (which the library's manifest adds) created.
 */
abstract class MainScreenTestBase extends AppTestBase {
    static final String TAG = "com.t101.android3.recon.feature_tag";

    private static ActivityController<T101MainActivity> openScreen;

    @Before
    public void noScreenOpenYet() {
        openScreen = null;
    }

    /**
     * The main screen opened before is closed first, as a member sees one at a time: a screen left
     * open would go on loading and showing its messages beside the new one.
     */
    static T101MainActivity open(Intent loggedIn, int tag) {
        if (openScreen != null) openScreen.pause().stop().destroy();
        openScreen = Robolectric.buildActivity(T101MainActivity.class, new Intent(loggedIn).putExtra(TAG, tag)).setup();
        return openScreen.get();
    }

    /** The texts shown once the screen is laid out on a 480 x 4000 window. */
    static String shown(T101MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return visibleTexts(root).toString().replace("\n", " ");
    }
}
