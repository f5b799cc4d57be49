/*
 * Checks the path of a staff message through ann's inbox. Three published members are registered,
 * bob posts an ordinary message and staff sends an official one, so ann's inbox holds two unread
 * conversations. Tapping the staff row must open OfficialMessageFragment showing only the official
 * text. Removal goes through a confirm dialog, and a fresh login shows that the server dropped the
 * conversation. The posting, opening and dialog helpers are the static ones from
 * ConversationListTest and ConversationTest.
 */
package com.t101.android3.recon.messages;

import static com.t101.android3.recon.messages.ConversationListTest.answer;
import static com.t101.android3.recon.messages.ConversationListTest.listOf;
import static com.t101.android3.recon.messages.ConversationListTest.post;
import static com.t101.android3.recon.messages.ConversationTest.listShowing;
import static com.t101.android3.recon.messages.ConversationTest.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.InboxFragment;
import com.t101.android3.recon.fragments.OfficialMessageFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A staff message is listed as official, opened on its own screen from the inbox, and removed. */
@Config(qualifiers = "h1600dp")
public class OfficialMessageTest extends DeviceTestBase {

    @Test
    public void officialMessageIsReadAndRemoved() throws Exception {
        // Each member's password is the name plus "-secret", which the open calls below repeat.
        for (String name : new String[]{"ann", "bob", "staff"}) {
            registerMember(name, name + "-secret");
            server.setPublished(name);
        }
        // Bob's message gives ann a second conversation, so the official screen can be checked not
        // to show it (see the assertFalse after the tap).
        post("bob", "bob-secret", "ann", "Hi Ann");
        server.sendOfficialMessage("staff", "ann", "Welcome to Recon");

        T101MainActivity ann = open("ann", "ann-secret", 401, 0);
        // listOf can be null until the inbox fragment is attached, so the test waits for it before
        // reading the view once.
        waitFor(() -> listOf(ann, InboxFragment.class) != null);
        View inbox = listOf(ann, InboxFragment.class);
        // Each shows call idles the looper for 20 ms, so every retry of this chain lets more
        // frames lay out rows.
        waitFor(() -> shows(inbox, "staff") && shows(inbox, "bob") && shows(inbox, "2 conversations, 2 unread"));

        RecyclerView rows = listShowing(inbox, "staff");
        // The staff row must be the first laid-out child, so the official conversation is listed
        // above bob's.
        assertTrue(visibleTexts(rows.getChildAt(0)).contains("staff"));
        rows.getChildAt(0).performClick();
        View frame = ann.findViewById(R.id.single_content_frame);
        waitFor(() -> ann.getSupportFragmentManager().findFragmentById(R.id.single_content_frame) instanceof OfficialMessageFragment
                && shows(frame, "Welcome to Recon"));
        assertFalse(visibleTexts(frame).contains("Hi Ann"));

        // Removing asks first; "No" keeps it, "Yes" deletes it and goes back.
        shadowOf(ann).clickMenuItem(R.id.menu_remove);
        answer("Remove messages", DialogInterface.BUTTON_NEGATIVE);
        // This is checked at once, without waiting: "No" must leave the official screen in place.
        assertTrue(ann.getSupportFragmentManager().findFragmentById(R.id.single_content_frame) instanceof OfficialMessageFragment);
        shadowOf(ann).clickMenuItem(R.id.menu_remove);
        answer("Remove messages", DialogInterface.BUTTON_POSITIVE);
        // After "Yes" the frame must come to hold some other fragment, which is what going back
        // looks like here.
        waitFor(() -> !(ann.getSupportFragmentManager().findFragmentById(R.id.single_content_frame) instanceof OfficialMessageFragment));

        // A new activity reloads the inbox from the server, so the count of one conversation
        // proves the deletion was stored.
        T101MainActivity again = open("ann", "ann-secret", 401, 0);
        waitFor(() -> listOf(again, InboxFragment.class) != null);
        View inbox2 = listOf(again, InboxFragment.class);
        waitFor(() -> shows(inbox2, "bob") && shows(inbox2, "1 conversations, 1 unread"));
        assertFalse(visibleTexts(inbox2).contains("staff"));
    }
}
