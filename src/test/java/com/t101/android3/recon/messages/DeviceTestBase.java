package com.t101.android3.recon.messages;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.t101.android3.recon.AppTestBase;
import com.t101.android3.recon.T101Application;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * What a device has before the main screen opens: the sticky battery status and Picasso's
 * provider (the library's manifest entry, which Robolectric does not start by itself).
 */
public abstract class DeviceTestBase extends AppTestBase {
    /** Lets a frame pass (lists lay out their rows in frames), then tells whether the text is on screen. */
    protected static boolean shows(View view, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return visibleTexts(view).contains(text);
    }
}
