/*
 * Lists the members attending one event. The event id is read from the arguments and exposed to
 * the presenter through getEventId. Whenever the parent pager reports a change in attendance, the
 * list is cleared and loading starts again. The presenter class is registered in setupPresenters,
 * and the adapter is created lazily and cached.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.memberLists.WhoIsGoingMembersAdapter;
import com.t101.android3.recon.fragments.pagers.EventDetailsPagerFragment;
import com.t101.android3.recon.listeners.EventAttendanceListener;
import com.t101.android3.recon.presenters.WhoIsGoingPresenter;
import com.t101.android3.recon.presenters.viewContracts.WhoIsGoingViewContract;

/**
 * Event attendee list. It registers itself as the attendance listener of the parent pager between
 * onResume and onPause.
 */
public class WhoIsGoingMembersFragment extends MembersFragment implements WhoIsGoingViewContract, EventAttendanceListener {

    /**
     * Stays 0 when readArguments receives null, and becomes -1 when the arguments lack the event
     * id key.
     */
    private int eventId;

    /**
     * Created once and then reused through the inherited adapter field.
     */
    @Override
    protected WhoIsGoingMembersAdapter createAdapter() {
        if (adapter == null) {
            adapter = new WhoIsGoingMembersAdapter(recyclerView, this, this);
        }

        return (WhoIsGoingMembersAdapter) adapter;
    }

    /**
     * The cast matches the presenter class registered in setupPresenters.
     */
    @Override
    protected WhoIsGoingPresenter getPresenter() {
        return (WhoIsGoingPresenter) presenter;
    }

    /**
     * The listener is cleared here and set again in onResume. Both casts assume getParentFragment() is always an
     * EventDetailsPagerFragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((EventDetailsPagerFragment)getParentFragment()).clearAttendanceListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((EventDetailsPagerFragment)getParentFragment()).setAttendanceListener(this);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.EventAttendees);
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Null arguments leave eventId at its current value.
        if (arguments == null) return;

        eventId = arguments.getInt("com.t101.android3.recon.event_id", -1);
    }

    /**
     * Fired by the parent pager while this fragment is resumed, and reloads the list from the
     * start.
     */
    @Override
    public void onAttendanceChanged() {
        resetList(null);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // Written under the same key that readArguments reads.
        savedInstanceState.putInt("com.t101.android3.recon.event_id", eventId);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(WhoIsGoingPresenter.class);
    }

    /**
     * Returns -1 when no event id was supplied in the arguments.
     */
    @Override
    public int getEventId() {
        return eventId;
    }

    /**
     * Clears the adapter's own items before the inherited reset. It then calls onScrollEnded at
     * once, without waiting for the user to scroll.
     */
    @Override
    public void resetList(String message) {
        createAdapter().reset();
        super.resetList(message);
        onScrollEnded();
    }
}
