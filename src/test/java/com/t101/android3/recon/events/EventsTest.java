/*
 * Exercises the events screens of T101MainActivity, opened through MainScreenTestBase's open and
 * read as one flattened string through shown. The listing test checks order and separation by
 * comparing where event names sit in that string. setAttending walks from the list into an event's
 * details, toggles attendance and then selects the second tab. The photo test reads which drawable
 * resource each gallery tile shows, telling restricted placeholders from loaded images before and
 * after the server completes the member's age check. The last test round-trips an ApiEvent through
 * a Parcel.
 */
package com.t101.android3.recon.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.activities.AgeVerificationIntroActivity;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiEvent;

import org.junit.Test;

import java.time.Duration;

/** Upcoming and past events, event details with attending and who is going, event photos. */
public class EventsTest extends MainScreenTestBase {

    @Test
    public void upcomingAndPastEventsAreListedApart() throws Exception {
        registerMember("evan", "evan-secret");
        Intent session = logIn("evan", "evan-secret");
        T101MainActivity upcoming = open(session, 201);
        waitFor(() -> shown(upcoming).contains("Summer meet"));
        String list = shown(upcoming);
        // Comparing indexOf positions in the flattened text checks the list order; the text itself
        // is passed as the failure message.
        assertTrue(list, list.indexOf("Summer meet, Berlin") < list.indexOf("Autumn weekend, Amsterdam"));
        assertFalse(list, list.contains("Spring social"));

        // open closes the previous screen before building this one, so only one screen loads at a
        // time on the same session.
        T101MainActivity past = open(session, 202);
        waitFor(() -> shown(past).contains("Spring social"));
        list = shown(past);
        assertTrue(list, list.indexOf("Spring social, London") < list.indexOf("Winter ball, Manchester"));
        assertFalse(list, list.contains("Summer meet"));
    }

    /** Opens the first upcoming event from the list and ticks or unticks "attending"; returns the screen. */
    private static T101MainActivity setAttending(String member, boolean attending) throws Exception {
        registerMember(member, member + "-secret");
        T101MainActivity main = open(logIn(member, member + "-secret"), 201);
        waitFor(() -> shown(main).contains("Summer meet"));
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.t101CardView).performClick();
        // The description text marks that the details screen has loaded.
        waitFor(() -> shown(main).contains("Three days of meet-ups across the city."));
        if (shown(main).contains("I am going") != attending) main.findViewById(R.id.EventAttending).performClick();
        // Waits for the saved confirmation before switching tabs, so the who-is-going list
        // reflects the change.
        waitFor(() -> shown(main).contains("Changes saved"));
        main.getTabLayout().getTabAt(1).select();
        return main;
    }

    /** A member whose profile is not live is left out of who is going until it goes live. */
    @Test
    public void attendingShowsInWhoIsGoing() throws Exception {
        setAttending("gina", true);
        T101MainActivity hugo = setAttending("hugo", true);
        waitFor(() -> shown(hugo).contains("hugo"));
        // Gina attends but her profile is not yet published, so hugo sees only himself in the
        // list.
        assertTrue(shown(hugo), !shown(hugo).contains("gina") && shown(hugo).contains("Summer meet") && shown(hugo).contains("Berlin"));

        // Publishing gina brings her into the list without her attending again.
        server.setPublished("gina");
        // Hugo unticks attending, so he drops out and the screen offers "Add me" while gina stays.
        T101MainActivity notGoing = setAttending("hugo", false);
        waitFor(() -> shown(notGoing).contains("gina") && shown(notGoing).contains("Add me"));
        assertFalse(shown(notGoing), shown(notGoing).contains("hugo"));
    }

    @Test
    public void restrictedPhotosWaitForTheAgeCheck() throws Exception {
        registerMember("ivy", "ivy-secret");
        Intent session = logIn("ivy", "ivy-secret");
        T101MainActivity past = open(session, 202);
        waitFor(() -> shown(past).contains("Spring social"));
        ((RecyclerView) past.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.t101CardView).performClick();
        // This past event is expected to show exactly two photo tiles.
        waitFor(() -> shown(past).contains("An evening social.") && photos(past).getChildCount() == 2);
        assertNotEquals(R.drawable.verification_required, resourceOf(photos(past), 0));
        // The photo loads from the image host once a frame has drawn its tile; the error image would show if it did not.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return resourceOf(photos(past), 0) != R.drawable.image_placeholder;
        });
        // Not the error image, so a real photo loaded into the first tile.
        assertNotEquals(R.drawable.no_photo_thumbnail, resourceOf(photos(past), 0));
        // The second tile stays restricted while the member has no completed age check.
        assertEquals(R.drawable.verification_required, resourceOf(photos(past), 1));

        photos(past).getChildAt(1).findViewById(R.id.imgThumbnail).performClick();
        // Drains every started intent, since others may come first, and succeeds on the first that
        // targets the age-verification intro.
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(past).getNextStartedActivity()) != null)
                if (next.getComponent() != null && next.getComponent().getClassName().equals(AgeVerificationIntroActivity.class.getName())) return true;
            return false;
        });

        // Completes the check on the server; a freshly opened screen then requests the photos
        // again.
        server.completeVerification("ivy", true);
        T101MainActivity again = open(session, 202);
        waitFor(() -> shown(again).contains("Spring social"));
        ((RecyclerView) again.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.t101CardView).performClick();
        waitFor(() -> photos(again) != null && photos(again).getChildCount() == 2);
        assertNotEquals(R.drawable.verification_required, resourceOf(photos(again), 1));
    }

    private static RecyclerView photos(T101MainActivity activity) {
        // Calling shown first measures and lays out the window, so the grid has child views to
        // return.
        shown(activity);
        return activity.findViewById(R.id.galleryThumbGrid);
    }

    /** The drawable resource a photo tile shows instead of a loaded image, 0 when none. */
    private static int resourceOf(RecyclerView photos, int index) {
        ImageView tile = photos.getChildAt(index).findViewById(R.id.imgThumbnail);
        // Returns the resource the drawable was created from, as Robolectric's shadow records it;
        // a tile with no drawable gives 0.
        return tile.getDrawable() == null ? 0 : shadowOf(tile.getDrawable()).getCreatedFromResId();
    }

    /** An event passed through a Parcel keeps its list fields with its details. */
    @Test
    public void eventKeepsItsListFieldsThroughAParcel() {
        // Parses with the app's own Gson so JSON field names map to ApiEvent as the app maps them.
        ApiEvent event = RestApiHelper.createGson().fromJson(
                "{\"Id\":7,\"Name\":\"Summer meet\",\"Location\":\"Berlin\",\"Description\":\"Drinks\"}", ApiEvent.class);
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        // Rewinds the parcel to the start before reading, otherwise the creator would read from
        // the end of the written data.
        parcel.setDataPosition(0);
        ApiEvent back = ApiEvent.CREATOR.createFromParcel(parcel);
        assertEquals(7, back.Id);
        assertEquals("Summer meet, Berlin, Drinks", back.Name + ", " + back.Location + ", " + back.description);
    }
}
