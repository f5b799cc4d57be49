/*
 * One test signs in as olga31 and reports pete31 three ways, then checks what the test server
 * recorded. First comes the profile menu report, sent empty to get the refusal and then with a
 * reason. Next is a photo report from the full-screen gallery. Last is a conversation report,
 * opened with the extras the message thread screen uses. Every report goes through send, which
 * fills the reason, taps send and confirms the thanks dialog.
 */
package com.t101.android3.recon.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;


import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.ProfileDetailsFragment;
import com.t101.android3.recon.fragments.ProfileGalleriesFragment;
import com.t101.android3.recon.fragments.ProfileGalleryFragment;
import com.t101.android3.recon.fragments.ProfileGalleryFullScreen;
import com.t101.android3.recon.fragments.ReportMemberFragment;

import org.junit.Test;

import java.util.List;

/** Report a member from the profile (an empty reason is refused), a photo full screen, and a conversation. */
public class ReportTest extends ProfileTestBase {

    @Test
    public void reportsMemberPhotoAndConversation() throws Exception {
        registerMember("olga31", "olga-pass-31");
        registerMember("pete31", "pete-pass-31");
        new OtherMember(domain, "olga31", "olga-pass-31").publish(1);
        // pete is the member reported; his id is both the profile to open and the id expected in
        // every stored report.
        OtherMember pete = new OtherMember(domain, "pete31", "pete-pass-31").publish(2);
        // Goes into the main photos (gallery 0); its Id is what the photo report must carry.
        String photo = pete.uploadPhoto(0, 0x6633cc).get("Id").getAsString();
        server.classifyImage(photo, 5);

        Intent intent = logIn("olga31", "olga-pass-31");
        // Feature tag 105 with a profile id opens that member's profile, as ViewProfileTest does
        // too.
        intent.putExtra(TAG, 105);
        intent.putExtra(PROFILE_ID, pete.id);
        T101MainActivity main = openMain(intent);
        waitFor(() -> shown(page(main, ProfileDetailsFragment.class)).contains("pete31"));

        // The member: first without a reason, then with one.
        shadowOf(main).clickMenuItem(R.id.menu_report);
        // The report screen replaces the profile in the content frame; the prompt text tells the
        // member report from the photo report.
        waitFor(() -> content(main) instanceof ReportMemberFragment && shown(content(main)).contains("Tell us why you are reporting this member."));
        // Tapping send with the message field still empty must bring up the refusal dialog rather
        // than a report.
        main.findViewById(R.id.reportSend).performClick();
        dialogWith("Please tell us why you are reporting this member").dismiss();
        send(main, "Asks everyone for money");

        // A photo, from the full-screen gallery.
        waitFor(() -> page(main, ProfileGalleriesFragment.class) != null);
        // Tab 1 holds the galleries page; it exists only once the profile has loaded, hence the
        // wait above.
        main.getTabLayout().getTabAt(1).select();
        ProfileGalleriesFragment galleries = page(main, ProfileGalleriesFragment.class);
        waitFor(() -> shown(galleries).contains("Main photos"));
        ListView list = galleries.getListView();
        // Row 0 is "Main photos", where pete's only photo was uploaded.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> content(main) instanceof ProfileGalleryFragment);
        GridView grid = content(main).getView().findViewById(R.id.galleryThumbGrid);
        // shown() lays the view out, which is what gives the grid child views to tap.
        waitFor(() -> grid.getAdapter() != null && !shown(content(main)).isEmpty() && grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitFor(() -> content(main) instanceof ProfileGalleryFullScreen);
        shadowOf(main).clickMenuItem(R.id.menu_report_photo);
        waitFor(() -> content(main) instanceof ReportMemberFragment && shown(content(main)).contains("Tell us why you are reporting this photo."));
        send(main, "Not his photo");
        // The profile screen is closed and its queued starts cleared, so the next main screen
        // starts from a clean slate.
        closeMain();

        // A conversation, as the message thread screen opens the report.
        T101MainActivity thread = openMain(new Intent().putExtra(TAG, 905).putExtra(PROFILE_ID, pete.id)
                .putExtra("com.t101.android3.recon.report_type", 2));
        // Tag 905 with report_type 2 opens the report screen for a conversation. Its prompt is
        // ReportMessageText formatted with the app name, not a fixed text.
        waitFor(() -> content(thread) instanceof ReportMemberFragment && shown(content(thread)).contains(
                thread.getString(R.string.ReportMessageText, thread.getString(R.string.app_name))));
        send(thread, "Spam links");

        // Reports are expected in the order sent: member, photo, conversation.
        List<String> reports = server.reportsBy("olga31");
        assertEquals(3, reports.size());
        // The report body doubles as the failure message, so a mismatch shows what was stored.
        assertTrue(reports.get(0), reports.get(0).contains("\"MemberId\":" + pete.id) && reports.get(0).contains("ReportMember"));
        assertTrue(reports.get(1), reports.get(1).contains("\"ImageId\":\"" + photo + "\"") && reports.get(1).contains("\"ReportedId\":" + pete.id));
        assertTrue(reports.get(2), reports.get(2).contains("ReportConversation") && reports.get(2).contains("Spam links"));
    }

    /** Sends the reason; the server's acceptance shows as the thanks dialog, which the member closes. */
    private static void send(T101MainActivity main, String reason) {
        ((EditText) main.findViewById(R.id.reportMessage)).setText(reason);
        main.findViewById(R.id.reportSend).performClick();
        // Waits for the thanks dialog, taps its positive button and idles the looper, so the next
        // step starts with the dialog gone.
        confirm("Thanks, the member has been reported.");
    }
}
