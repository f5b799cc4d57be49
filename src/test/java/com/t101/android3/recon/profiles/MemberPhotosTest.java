/*
 * Checks what a viewer sees in another member's galleries. The owner's photos are set up through
 * OtherMember uploads, with one main photo classified by the test server and one left
 * unclassified. Viewers are set up through server calls that set membership level and
 * verification. openGalleries logs the viewer in, opens the owner's profile and switches to the
 * galleries tab. The tests then tap list rows and grid cells and check which fragment, activity or
 * dialog follows.
 */
package com.t101.android3.recon.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.RestrictedOverlayNotice;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.MembershipFragment;
import com.t101.android3.recon.fragments.ProfileDetailsFragment;
import com.t101.android3.recon.fragments.ProfileGalleriesFragment;
import com.t101.android3.recon.fragments.ProfileGalleryFragment;
import com.t101.android3.recon.fragments.ProfileGalleryFullScreen;
import com.t101.android3.recon.ui.dialogs.T101ConfirmationDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * A Standard member opens another member's galleries: the main photos show, an unmoderated
 * (restricted) photo becomes the notice, a photo opens full screen, and another gallery offers membership.
 */
public class MemberPhotosTest extends ProfileTestBase {

    @Test
    public void standardMemberSeesMainPhotosAndIsOfferedMembershipForGalleries() throws Exception {
        registerMember("viewer28", "viewer-pass-28");
        registerMember("sam28", "sam-pass-28");
        OtherMember sam = new OtherMember(domain, "sam28", "sam-pass-28").publish(2);
        // The first main photo is classified and the second left unclassified, so the main photos
        // gallery shows one restricted photo; the third photo goes into a new "Holiday" gallery.
        server.classifyImage(sam.uploadPhoto(0, 0x3366cc).get("Id").getAsString(), 5);
        sam.uploadPhoto(0, 0xcc6633);
        sam.uploadPhoto(sam.addGallery("Holiday"), 0x33cc66);

        T101MainActivity main = openGalleries("viewer28", "viewer-pass-28", sam, "sam28");
        ProfileGalleriesFragment galleries = page(main, ProfileGalleriesFragment.class);
        waitFor(() -> shown(galleries).containsAll(List.of("Main photos", "Holiday")));

        // Main photos: the moderated photo, and the notice for the other one.
        ListView list = galleries.getListView();
        // Row 0 is "Main photos"; row 1 is "Holiday".
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> content(main) instanceof ProfileGalleryFragment && shown(content(main)).contains("1 restricted photo"));
        GridView grid = content(main).getView().findViewById(R.id.galleryThumbGrid);
        // Cell 1 is the unclassified photo, which starts the restricted-content notice activity
        // instead of opening the photo.
        grid.getChildAt(1).performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(RestrictedOverlayNotice.class.getName(), notice.getComponent().getClassName());
        // The notice activity is built from its intent only to check that it shows the
        // restricted-content text.
        RestrictedOverlayNotice noticeScreen = Robolectric.buildActivity(RestrictedOverlayNotice.class, notice).setup().get();
        assertTrue(visibleTexts(noticeScreen.getWindow().getDecorView()).contains(noticeScreen.getString(R.string.RestrictedContentNotice)));
        // Cell 0, the classified photo, opens full screen, and its counter counts only that one
        // photo, hence "1 of 1".
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitFor(() -> content(main) instanceof ProfileGalleryFullScreen);
        assertEquals(List.of("1 of 1"), shown(content(main)));

        // Another gallery: a Standard member is offered membership.
        main.onBackPressed();
        main.onBackPressed();
        waitFor(() -> content(main) != null && content(main).getClass().getSimpleName().equals("ProfilePagerFragment"));
        main.getTabLayout().getTabAt(1).select();
        ProfileGalleriesFragment again = page(main, ProfileGalleriesFragment.class);
        waitFor(() -> shown(again).contains("Holiday"));
        again.getListView().performItemClick(again.getListView().getChildAt(1), 1, 0);
        // The paywall is a T101ConfirmationDialog found by its class name as fragment tag; it may
        // appear a little later, hence the wait.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(T101ConfirmationDialog.class.getName()) != null);
        DialogFragment paywall = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(T101ConfirmationDialog.class.getName());
        assertTrue(visibleTexts(paywall.getDialog().getWindow().getDecorView()).contains("Premium gallery"));
        ((AlertDialog) paywall.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> content(main) instanceof MembershipFragment);
    }

    // A verified Premium member opens another member's gallery, with no age-verification dialog.
    @Test
    public void verifiedPremiumMemberOpensAnotherGallery() throws Exception {
        registerMember("viewer28p", "viewer-pass-28p");
        registerMember("tom28", "tom-pass-28");
        OtherMember tom = new OtherMember(domain, "tom28", "tom-pass-28").publish(2);
        tom.uploadPhoto(tom.addGallery("Holiday"), 0x33cc66);
        // The viewer gets membership level 1 and completed verification on the server before
        // logging in.
        server.setMembershipLevel("viewer28p", 1);
        server.completeVerification("viewer28p", true);

        T101MainActivity main = openGalleries("viewer28p", "viewer-pass-28p", tom, "tom28");
        ProfileGalleriesFragment galleries = page(main, ProfileGalleriesFragment.class);
        waitFor(() -> shown(galleries).contains("Holiday"));
        galleries.getListView().performItemClick(galleries.getListView().getChildAt(1), 1, 0);
        // Waiting for either outcome lets the assert below report a dialog shown in place of the
        // gallery, rather than timing out.
        waitFor(() -> content(main) instanceof ProfileGalleryFragment
                || main.getSupportFragmentManager().findFragmentByTag(T101ConfirmationDialog.class.getName()) != null);
        assertTrue("age dialog instead of the gallery", content(main) instanceof ProfileGalleryFragment);
    }

    /** Logs the viewer in, opens the owner's profile and selects its galleries tab. */
    private static T101MainActivity openGalleries(String viewer, String password, OtherMember owner, String ownerName) throws Exception {
        Intent intent = logIn(viewer, password);
        intent.putExtra(TAG, 105);
        intent.putExtra(PROFILE_ID, owner.id);
        T101MainActivity main = openMain(intent);
        waitFor(() -> shown(page(main, ProfileDetailsFragment.class)).contains(ownerName));
        // Tab 1 of the profile pager is the galleries tab the callers then read.
        main.getTabLayout().getTabAt(1).select();
        return main;
    }
}
