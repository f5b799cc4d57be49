/*
 * Hosts the event details pager. It builds the adapter from the fragment's arguments and passes
 * reselection of tab 1 only to WhoIsGoingMembersFragment. getFragmentClassName appends the event
 * id to the class name, so different events get different names. The event id comes back from
 * saved state. A listener set from outside is told about attendance changes through
 * notifyAttendanceChanged until it is cleared.
 */
package com.t101.android3.recon.fragments.pagers;

import android.os.Bundle;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.viewPagers.EventDetailsPagerAdapter;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.fragments.WhoIsGoingMembersFragment;
import com.t101.android3.recon.listeners.EventAttendanceListener;
import com.t101.android3.recon.listeners.TabbedListFragmentListener;

import java.util.Locale;

/*
This class represents the Event details pager fragment that handles the event detail tabs
 */
public class EventDetailsPagerFragment extends T101PagerFragment{
    /**
     * Stays 0 until restorePageIndex reads a saved state, and is also 0 when the saved state lacks
     * the key.
     */
    private int eventId = 0;

    private EventDetailsPagerAdapter eventDetailsAdapter;

    private EventAttendanceListener attendanceListener;

    @Override
    public String getFragmentClassName(Bundle arguments) {
        // For example, event id 42 gives the class name followed by "_42", and a missing key gives
        // "_0".
        int eventId = arguments.getInt("com.t101.android3.recon.event_id", 0);
        return String.format(Locale.getDefault(), "%1$s_%2$s", getClass().getName(), String.valueOf(eventId));
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.EventDetails);
    }

    public void notifyAttendanceChanged() {
        // When no listener is registered, the change notification is dropped.
        if (attendanceListener == null) {
            return;
        }

        attendanceListener.onAttendanceChanged();
    }

    @Override
    public void restorePageIndex(Bundle instanceState) {
        super.restorePageIndex(instanceState);

        // With no saved state, eventId keeps its current value after the base class restores the
        // page index.
        if (instanceState == null){
            return;
        }

        eventId = instanceState.getInt("com.t101.android3.recon.event_id", 0);
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        if (eventDetailsAdapter == null)
        {
            // The arguments are read only when the adapter is first built, because later calls
            // return the same adapter.
            eventDetailsAdapter = new EventDetailsPagerAdapter(getChildFragmentManager(), getArguments());
        }

        return eventDetailsAdapter;
    }

    @Override
    protected boolean dispatchTabSelected(int i, TabbedListFragmentListener l) {
        // Only index 1 with a WhoIsGoingMembersFragment returns true, after notifying it.
        switch(i){
            case 1:
                if (l instanceof WhoIsGoingMembersFragment)
                {
                    l.onTabSelected();
                    return true;
                }
            // A tab 1 listener of another type falls through to here, and so does every other
            // index.
            default:
                return false;
        }
    }

    public int getEventId() {
        return eventId;
    }

    public void setAttendanceListener(EventAttendanceListener attendanceListener){
        this.attendanceListener = attendanceListener;
    }

    public void clearAttendanceListener(){
        this.attendanceListener = null;
    }
}
