/*
 * Blocks members from a profile and unblocks them from the blocked list, checking both the screen
 * and the server's /BlockedMember data through OtherMember calls. The first test blocks kim30 and
 * four more members through the block menu and matches each choice against the server's recorded
 * reports. It then unblocks one member and then all of them from the list. The second test fills
 * the list with 100 blocks through the API and checks that "Unblock all" from the menu leaves the
 * latest 50.
 */
package com.t101.android3.recon.profiles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.BlockedMembersFragment;
import com.t101.android3.recon.fragments.ProfileDetailsFragment;

import org.junit.Test;

import java.util.List;

/** Block a member from the profile; the blocked list unblocks one member, then all. */
public class BlockMembersTest extends ProfileTestBase {

    @Test
    public void blockFromProfileThenUnblockOneAndAllFromTheList() throws Exception {
        registerMember("jay30", "jay-pass-30");
        for (String n : List.of("kim30", "lee30", "max30")) registerMember(n, n + "-pass");
        OtherMember jay = new OtherMember(domain, "jay30", "jay-pass-30").publish(1);
        OtherMember kim = new OtherMember(domain, "kim30", "kim30-pass").publish(2);
        int lee = new OtherMember(domain, "lee30", "lee30-pass").publish(3).id;
        int max = new OtherMember(domain, "max30", "max30-pass").publish(4).id;
        // lee30 and max30 are blocked through the API beforehand, so the blocked list later holds
        // three members with kim30.
        jay.call("POST", "/BlockedMember", "{\"BlockedProfileId\":" + lee + ",\"BlockedReason\":1}");
        jay.call("POST", "/BlockedMember", "{\"BlockedProfileId\":" + max + ",\"BlockedReason\":0}");

        Intent intent = logIn("jay30", "jay-pass-30");
        intent.putExtra(TAG, 105);
        // Tag 105 with PROFILE_ID opens kim30's profile details.
        intent.putExtra(PROFILE_ID, kim.id);
        T101MainActivity main = openMain(intent);
        waitFor(() -> shown(page(main, ProfileDetailsFragment.class)).contains("kim30"));
        shadowOf(main).clickMenuItem(R.id.menu_block);
        choose("Feels like spam");
        dialogWith("Member blocked. kim30");
        assertTrue(jay.get("/BlockedMember").contains("kim30"));
        closeMain();
        // The tapped reason is recorded as its id (inappropriate behaviour 0, spam 1) each time, not by chance.
        String report = "{\"Type\":\"Block\",\"By\":" + jay.id + ",\"Reason\":%d,\"Other\":\"\",\"MemberId\":%d}";
        assertTrue(server.reportsBy("jay30").contains(String.format(report, 1, kim.id)));
        // Four more blocks alternate the reasons: even i chooses "Inappropriate behaviour" and
        // expects 0, odd i chooses spam and expects 1, so each reason is checked more than once
        // against its id.
        for (int i = 0; i < 4; i++) {
            String n = "ned30x" + i;
            registerMember(n, n + "-pass");
            int id = new OtherMember(domain, n, n + "-pass").publish(5).id;
            // putExtra replaces PROFILE_ID on the same intent, so each pass opens a different
            // member's profile.
            T101MainActivity other = openMain(intent.putExtra(PROFILE_ID, id));
            waitFor(() -> shown(page(other, ProfileDetailsFragment.class)).contains(n));
            shadowOf(other).clickMenuItem(R.id.menu_block);
            choose(i % 2 == 0 ? "Inappropriate behaviour" : "Feels like spam");
            dialogWith("Member blocked. " + n);
            closeMain();
            assertTrue(server.reportsBy("jay30").contains(String.format(report, i % 2, id)));
        }

        // The blocked list, as the side menu opens it.
        Intent list = new Intent(main, T101MainActivity.class).putExtra(TAG, 110);
        T101MainActivity blocked = openMain(list);
        waitFor(() -> content(blocked) instanceof BlockedMembersFragment && shown(content(blocked)).containsAll(List.of("kim30", "lee30", "max30")));
        RecyclerView rows = content(blocked).getView().findViewById(R.id.recyclerView);
        row(rows, "kim30").findViewById(R.id.unblockImage).performClick();
        confirm("Unblock this member?");
        waitFor(() -> !shown(content(blocked)).contains("kim30"));
        assertFalse(jay.get("/BlockedMember").contains("kim30"));

        tapMenu(blocked, "Unblock all members");
        confirm("Unblock all members?");
        waitFor(() -> shown(content(blocked)).contains("You have not blocked anyone"));
        // An empty JSON array means no blocks remain on the server.
        assertTrue(jay.get("/BlockedMember").equals("[]"));
    }

    @Test
    public void atTheBlockLimitUnblockAllKeepsTheLatestFifty() throws Exception {
        registerMember("nat30", "nat-pass-30");
        OtherMember nat = new OtherMember(domain, "nat30", "nat-pass-30");
        // The names are zero-padded to three digits, so a contains check for blk30x049 cannot
        // match inside another name; the members are blocked in order 000 to 099.
        for (int i = 0; i < 100; i++) {
            String name = String.format("blk30x%03d", i);
            registerMember(name, name + "-pass");
            nat.call("POST", "/BlockedMember", "{\"BlockedProfileId\":" + new OtherMember(domain, name, name + "-pass").id + ",\"BlockedReason\":1}");
        }

        logIn("nat30", "nat-pass-30");
        T101MainActivity blocked = openMain(new Intent().putExtra(TAG, 110));
        waitFor(() -> content(blocked) instanceof BlockedMembersFragment && shown(content(blocked)).contains("blk30x099"));
        tapMenu(blocked, "Unblock members");
        choose("Unblock all");
        // Splitting on the "Id" key gives one piece more than there are entries, so 51 pieces
        // means 50 blocks remain.
        waitFor(() -> nat.get("/BlockedMember?take=200").split("\"Id\"").length - 1 == 50);
        String left = nat.get("/BlockedMember?take=200");
        // The latest 50 are blk30x050 to blk30x099; blk30x049 is the newest that must be gone.
        assertTrue(left.contains("blk30x099") && left.contains("blk30x050") && !left.contains("blk30x049"));
    }
}
