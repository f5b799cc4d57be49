/*
 * Seeds conversations by posting messages straight to the server under other members' sessions,
 * then opens the app's message screen. It finds the inbox and sent fragments' views inside the
 * pager fragment. Rows are located by text with ConversationTest's listShowing and checked against
 * the counts in each list's summary. The tall-screen qualifier keeps every row laid out so text
 * checks see them all, and the delete is checked both in the open list and on a freshly opened
 * screen.
 */
package com.t101.android3.recon.messages;

import static com.t101.android3.recon.messages.ConversationTest.listShowing;
import static com.t101.android3.recon.messages.ConversationTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.InboxFragment;
import com.t101.android3.recon.fragments.SentFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/** On a tall screen, where a list's rows all show, the inbox and sent lists show the member's conversations as the server holds them; one is deleted. */
@Config(qualifiers = "h1600dp")
public class ConversationListTest extends DeviceTestBase {

    /** Another member's app sends a message (input for the lists). */
    static void post(String login, String password, String to, String text) throws Exception {
        // Authenticates the way the app does, sending the login as Email, and reads the session
        // token from the JSON answer.
        JsonObject session = JsonParser.parseReader(new InputStreamReader(call("Sessions/Authenticate", null,
                "{\"Email\":\"" + login + "\",\"Password\":\"" + password + "\"}").getInputStream())).getAsJsonObject();
        // The recipient is addressed by the profile id the test server reports. The text goes into
        // the JSON as is, so callers pass plain text without quotes or backslashes.
        HttpURLConnection c = call("Message", session.get("Token").getAsString(),
                "{\"RecipientId\":" + server.profileIdOf(to) + ",\"Message\":\"" + text + "\"}");
        // Stops the test while seeding if the server did not accept the message.
        assertEquals(200, c.getResponseCode());
    }

    private static HttpURLConnection call(String path, String token, String body) throws Exception {
        return request("recon.t101api", "POST", path, token, body);
    }

    static View listOf(T101MainActivity main, Class<? extends Fragment> kind) {
        // The single content frame holds a pager fragment whose child fragments are the lists;
        // null is returned while no child of the kind exists, and callers poll until one does.
        Fragment pager = main.getSupportFragmentManager().findFragmentById(R.id.single_content_frame);
        for (Fragment f : pager.getChildFragmentManager().getFragments()) if (kind.isInstance(f)) return f.getView();
        return null;
    }

    /** Answers the confirmation dialog that shows the text. */
    static void answer(String text, int button) {
        // Matching the dialog's text keeps the click off a stale dialog left from an earlier step.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void inboxAndSentListConversationsAndDeleteRemovesOne() throws Exception {
        for (String name : new String[]{"ann", "bob", "cid"}) {
            registerMember(name, name + "-secret");
            server.setPublished(name);
        }
        // Ann receives from bob and cid and writes to bob, which gives her two inbox conversations
        // and one sent.
        post("bob", "bob-secret", "ann", "Hi Ann");
        post("ann", "ann-secret", "bob", "Hello Bob");
        post("cid", "cid-secret", "ann", "Hey");

        // Opened with no recipient id, so the message lists show rather than a single thread.
        T101MainActivity ann = open("ann", "ann-secret", 401, 0);
        waitFor(() -> listOf(ann, InboxFragment.class) != null && listOf(ann, SentFragment.class) != null);
        View inbox = listOf(ann, InboxFragment.class), sent = listOf(ann, SentFragment.class);
        waitFor(() -> shows(inbox, "cid") && shows(inbox, "bob") && shows(inbox, "2 conversations, 1 unread"));
        waitFor(() -> shows(sent, "bob") && shows(sent, "1 conversations"));
        // Ann never wrote to cid, so he is absent from her sent list.
        assertFalse(visibleTexts(sent).contains("cid"));

        // Cid's conversation (newest, unread) is deleted after a first "No".
        RecyclerView rows = listShowing(inbox, "cid");
        // Cid's conversation, the newest, is the first row.
        assertTrue(visibleTexts(rows.getChildAt(0)).contains("cid"));
        rows.getChildAt(0).performLongClick();
        rows.getChildAt(0).findViewById(R.id.deleteContextButton).performClick();
        // Declining the confirmation keeps both rows.
        answer("Remove messages", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The delete button is still reachable on the row, so no second long press is needed.
        rows.getChildAt(0).findViewById(R.id.deleteContextButton).performClick();
        answer("Remove messages", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !shows(inbox, "cid") && shows(inbox, "bob") && shows(inbox, "1 conversations"));

        // The server no longer lists it: a fresh inbox shows Bob's conversation alone.
        T101MainActivity again = open("ann", "ann-secret", 401, 0);
        // A new screen reloads from the server, so cid's absence there shows the delete reached
        // the server.
        waitFor(() -> listOf(again, InboxFragment.class) != null);
        View inbox2 = listOf(again, InboxFragment.class);
        waitFor(() -> shows(inbox2, "bob") && shows(inbox2, "1 conversations"));
        assertFalse(visibleTexts(inbox2).contains("cid"));
    }
}
