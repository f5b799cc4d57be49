/*
 * Shows one profile's calendar items in a paged recycler list and opens an event when one is
 * selected. readArguments takes profileId and profileName from the arguments, and setupViews
 * writes them back under the same keys. Loading starts in onViewCreated and continues in
 * onScrollEnded; each request passes the adapter's current item count as the offset. The
 * presenter's results come back through showCalendar, which appends them and refreshes the list.
 */
package com.t101.android3.recon.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.ProfileCalendarAdapter;
import com.t101.android3.recon.common.RecyclerViewFragment;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.listeners.ProfileCalendarListener;
import com.t101.android3.recon.model.ApiCalendarItem;
import com.t101.android3.recon.presenters.ProfileCalendarPresenter;
import com.t101.android3.recon.presenters.viewContracts.ProfileCalendarViewContract;

public class ProfileCalendarFragment extends RecyclerViewFragment implements ProfileCalendarViewContract, ProfileCalendarListener
{
    private int profileId;
    private String profileName;

    private String getProfileName()
    {
        // An empty name falls back to the fragment arguments each time, so a name read there is
        // reused.
        if(TextUtils.isEmpty(profileName))
        {
            profileName = getArguments().getString("com.t101.android3.recon.profile_name", "");
        }

        return profileName;
    }

    @Override
    protected ProfileCalendarAdapter createAdapter()
    {
        // Created once and reused, so its item count grows page by page: after 20 items the next
        // request passes 20 as the offset.
        if(adapter == null) adapter = new ProfileCalendarAdapter(recyclerView, this, this);

        return (ProfileCalendarAdapter) adapter;
    }

    @Override
    public void onScrollEnded()
    {
        getCalendarPresenter().loadCalendar(profileId, createAdapter().getItemCount());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        getCalendarPresenter().loadCalendar(profileId, createAdapter().getItemCount());
    }

    @Override
    public void setupView() { setScreenTitle(R.string.CalendarTitle); }

    @Override
    public void readArguments(Bundle args)
    {
        // Null arguments leave profileId at its default of 0 and profileName unchanged.
        if(args == null) return;
        profileId = args.getInt("com.t101.android3.recon.profile_id", 0);
        profileName = args.getString("com.t101.android3.recon.profile_name", "");
    }

    @Override
    protected void setupViews(Bundle outState)
    {
        outState.putInt("com.t101.android3.recon.profile_id", profileId);
        outState.putString("com.t101.android3.recon.profile_name", profileName);
    }

    @Override protected void setupPresenters() { setPresenterClass(ProfileCalendarPresenter.class); }

    protected ProfileCalendarPresenter getCalendarPresenter() { return (ProfileCalendarPresenter) presenter; }

    @Override
    public void showCalendar(ApiCalendarItem[] items)
    {
        // Results that arrive after the view is destroyed are dropped rather than added.
        if(getView() == null) return;

        createAdapter().addItems(items);
        refreshList();
    }

    @Override
    public void loadItems()
    {
        TextView emptyMessage = this.emptyMessage;
        if(emptyMessage == null) return;
        // The profile name fills the format slot in the NoCalendarItems text, with an empty string
        // when no name is known.
        emptyMessage.setText(String.format(getString(R.string.NoCalendarItems), getProfileName()));
    }

    @Override
    public void onCalendarEventSelected(int eventId)
    {
        // Ids of zero or below open nothing.
        if(eventId <= 0) return;

        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.event_id", eventId);
        intent.putExtra("com.t101.android3.recon.current_page_index", 0);

        final T101MainActivity activity = (T101MainActivity) getActivity();
        T101FeatureFactory.openFeature(activity, intent, 203);
    }
}
