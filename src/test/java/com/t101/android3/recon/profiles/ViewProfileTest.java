/*
 * One test has quinn27 set a headline, add two travel plans and become friends with rory27, all
 * through OtherMember calls. A third member then opens quinn's profile by feature tag and profile
 * id. The details page is checked for the headline, stats, location and plan count. The test then
 * checks the friends tab for rory and opens the calendar from the details tab to see both plans.
 */
package com.t101.android3.recon.profiles;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.fragments.FriendsFragment;
import com.t101.android3.recon.fragments.ProfileCalendarFragment;
import com.t101.android3.recon.fragments.ProfileDetailsFragment;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

/** A member opens another member's profile as a member card does: details, friends, calendar. */
public class ViewProfileTest extends ProfileTestBase {

    @Test
    public void profileShowsDetailsFriendsAndCalendar() throws Exception {
        registerMember("viewer27", "viewer-pass-27");
        registerMember("quinn27", "quinn-pass-27");
        registerMember("rory27", "rory-pass-27");
        OtherMember quinn = new OtherMember(domain, "quinn27", "quinn-pass-27").publish(3);
        OtherMember rory = new OtherMember(domain, "rory27", "rory-pass-27").publish(1);
        // The headline set here is the text waited for on the details page below.
        quinn.call("PUT", "/MemberProfile/" + quinn.id + "/ProfileText", "{\"Headline\":\"Leather and coffee\",\"Bio\":\"\"}");
        // A one-day plan for today with a specific place, shown on the calendar as "Canal belt".
        quinn.call("POST", "/TravelPlan", "{\"LocationId\":8,\"SpecificLocation\":\"Canal belt\",\"FromDate\":" + day(0) + ",\"ToDate\":" + day(0) + "}");
        // A second plan two months out; together with the first it makes "2 travel plans".
        quinn.call("POST", "/TravelPlan", "{\"LocationId\":13,\"SpecificLocation\":\"\",\"FromDate\":" + day(60) + ",\"ToDate\":" + day(62) + "}");
        // A request from rory accepted by quinn makes each a friend of the other, so rory shows on
        // quinn's friends tab.
        rory.call("POST", "/Helpers/ProfileActions/AddFriend?profileId=" + quinn.id, null);
        quinn.call("POST", "/Helpers/ProfileActions/AcceptFriendRequest?profileId=" + rory.id, null);

        Intent intent = logIn("viewer27", "viewer-pass-27");
        intent.putExtra(TAG, 105);
        intent.putExtra(PROFILE_ID, quinn.id);
        T101MainActivity main = openMain(intent);

        // The headline appears only once the server's profile has loaded, so the details are read
        // after it.
        waitFor(() -> shown(page(main, ProfileDetailsFragment.class)).contains("Leather and coffee"));
        List<String> details = shown(page(main, ProfileDetailsFragment.class));
        assertTrue(details.toString(), details.containsAll(List.of("quinn27", "Athletic", "170-179 cm", "Amsterdam, Netherlands", "2 travel plans")));

        // Tab 2 is the friends page; the test then goes back to tab 0, where the calendar entry
        // is.
        main.getTabLayout().getTabAt(2).select();
        waitFor(() -> shown(page(main, FriendsFragment.class)).contains("rory27"));

        main.getTabLayout().getTabAt(0).select();
        main.findViewById(R.id.profileCalendar).performClick();
        waitFor(() -> content(main) instanceof ProfileCalendarFragment && shown(content(main)).contains("Paris, France"));
        assertTrue(shown(content(main)).containsAll(List.of("Canal belt", "Amsterdam, Netherlands", "Paris, France")));
    }

    /**
     * Builds the API's date object for a day counted from today. Calendar.MONTH counts from 0,
     * hence the +1. add rolls across months and years, e.g. 31 December plus 1 gives Day 1, Month
     * 1 and the next year.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return "{\"Day\":" + c.get(Calendar.DAY_OF_MONTH) + ",\"Month\":" + (c.get(Calendar.MONTH) + 1) + ",\"Year\":" + c.get(Calendar.YEAR) + "}";
    }
}
