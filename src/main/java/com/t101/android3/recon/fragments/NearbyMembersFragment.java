/*
 * Lists members near the device's last known location. On view creation and on resume, the
 * fragment registers as a location listener with a T101LocationAwareActivity host and asks the
 * fused location provider once for the last location. A non-null fix is wrapped in a GeoLocation
 * and passed to onLocationChanged, which gives it to the presenter and reloads from offset 0 when
 * the presenter says a refresh is needed. While the presenter reports a location problem, paging,
 * stopRefresh and resetList show a SpecialRequestFragment in the notice frame and hide the list
 * group instead. hideSpecialNotice reverses this. onPause unregisters the listener.
 */
package com.t101.android3.recon.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.memberLists.NearbyMembersAdapter;
import com.t101.android3.recon.common.T101LocationAwareActivity;
import com.t101.android3.recon.fragments.filters.FilterEnabledMemberList;
import com.t101.android3.recon.listeners.interfaces.ILocationChangedListener;
import com.t101.android3.recon.model.GeoLocation;
import com.t101.android3.recon.model.contracts.IGeoLocation;
import com.t101.android3.recon.presenters.NearbyMembersPresenter;
import com.t101.android3.recon.presenters.viewContracts.NearbyMemberListViewContract;

/**
 * Fragment used to display a list of Members that are within proximity to current location.
 */

public class NearbyMembersFragment extends FilterEnabledMemberList implements ILocationChangedListener, NearbyMemberListViewContract
{
	/**
	 * Set by showNoLocation and cleared in onPause and onViewCreated. While it is true, later
	 * showNoLocation calls return early.
	 */
	private boolean locationRequested;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// This layout holds the specialNoticeFrame and the listDataGroup used by the notice logic
		// below.
		return inflater.inflate(R.layout.fragment_standard_recycler_view_with_notice_frame, container, false);
	}

	@Override
	public void refresh(boolean reset)
	{
		// The adapter is reset only if it already exists, so a refresh before setup does not
		// create one here.
		if(adapter != null)
			createAdapter().reset();

		if(getActivity() == null)
		{
			return;
		}
		// Unlike the parent, this refresh does not call onScrollEnded. It asks the presenter for
		// the last location instead.
		getPresenter().requestLastLocation(getActivity());

		if(swipeRefreshLayout == null)
		{
			return;
		}
		swipeRefreshLayout.setRefreshing(reset);
	}

	@Override
	public void onScrollEnded()
	{
		// A location problem replaces the page load with the notice.
		if(getContext() != null && getPresenter().hasLocationProblem(getContext()))
		{
			showSpecialRequestAndHide();
		}
		else
		{
			super.onScrollEnded();
		}
	}

	/**
	 * Show the special request notice and hide the empty message and the refresh indicator.
	 */
	private void showSpecialRequestAndHide()
	{

		showSpecialRequest();
		setEmptyMessageVisible(false);
		// Also stops the refresh indicator so it does not keep spinning behind the notice.
		setRefreshingOnUiThread(false);

	}

	private void showSpecialRequest()
	{
		Bundle fragArgs = new Bundle();
		// The notice type is the presenter's location settings issue, passed under the key that
		// SpecialRequestFragment receives.
		fragArgs.putInt("com.t101.android3.recon.special_request_fragment_type", getPresenter().getLocationSettingsIssue(getContext()));

		String fragType = SpecialRequestFragment.class.getName();

		Fragment fragment = Fragment.instantiate(getContext(), fragType, fragArgs);
		// The named back stack entry lets hideSpecialNotice pop this notice with
		// POP_BACK_STACK_INCLUSIVE.
		getChildFragmentManager().beginTransaction().addToBackStack("SPECIAL_NOTICE_STACK").replace(R.id.specialNoticeFrame, fragment, fragType).commit();

		setListDataVisibility(View.GONE);
	}

	@Override
	public void showNoLocationFound()
	{
		if(getView() == null)
		{
			return;
		}
		// The indefinite length is then overridden by setDuration, so the message shows for 8000
		// ms.
		Snackbar.make(getView(), getString(R.string.locErrorNoLocationFound), Snackbar.LENGTH_INDEFINITE)
			.setDuration(
				8000
			)
			.show();
	}

	@Override
	protected NearbyMembersAdapter createAdapter()
	{
		if(adapter == null)
		{
			adapter = new NearbyMembersAdapter(recyclerView, this, this);
		}
		return (NearbyMembersAdapter) adapter;
	}

	@Override
	protected void setEmptyMessageVisible(boolean visible)
	{
		// While a location problem exists, the empty message stays hidden whatever the caller
		// passes.
		super.setEmptyMessageVisible(
			getContext() != null && getPresenter().hasLocationProblem(getContext())
				? false
				: visible
		);
	}

	@Override
	public void onCreate(Bundle args)
	{
		super.onCreate(args);
		// Fails right after super.onCreate if the presenter has another type, so the cast in
		// getPresenter cannot fail later.
		if(!(presenter instanceof NearbyMembersPresenter))
		{
			throw new IllegalStateException(String.format("%1$s needs a %2$s", NearbyMembersFragment.class.getSimpleName(), NearbyMembersPresenter.class.getSimpleName()));
		}
	}

	@Override
	public NearbyMembersPresenter getPresenter()
	{
		return (NearbyMembersPresenter) presenter;
	}

	@Override
	public void onPause()
	{
		// Unregisters so that no location callbacks arrive while paused. The flag is cleared so
		// the next showNoLocation call can set it again.
		FragmentActivity activity = getActivity();
		if(activity instanceof T101LocationAwareActivity)
		{
			((T101LocationAwareActivity) activity).removeLocationListener(this);
		}
		locationRequested = false;
		super.onPause();
	}

	/**
	 * Remove the special notice, set the visibility of the list to visible.
	 */
	public void hideSpecialNotice()
	{
		// Pops the notice entry and any entries above it, then clears whatever views remain in the
		// frame.
		getChildFragmentManager().popBackStack("SPECIAL_NOTICE_STACK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		if(getView() != null)
			((FrameLayout) getView().findViewById(R.id.specialNoticeFrame)).removeAllViews();
		setListDataVisibility(View.VISIBLE);
		setEmptyMessageVisible(false);
		updateHeaderVisibility();
	}

	/**
	 * Show the information panel only when it has text.
	 */
	private void updateHeaderVisibility()
	{
		if(informationPanel == null)
		{
			return;
		}
		// Any non-null text counts, including empty text.
		boolean isHeaderVisible = informationPanel.getText() != null;
		informationPanel.setVisibility(isHeaderVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showNearbyLocation(IGeoLocation location)
	{
		// A new location reloads from the first page.
		getPresenter().setGeoLocation(location);
		getPresenter().refresh(0);
	}

	@Override
	public void showNoLocation()
	{
		if(getContext() == null)
		{
			return;
		}

		if(locationRequested)
		{
			return;
		}

		locationRequested = true;
	}

	/**
	 * Set the visibility of the list data group.
	 * <p>
	 * Use {@link View#GONE} or {@link View#VISIBLE}
	 *
	 * @param visibility The value from the View class for the visibility of the group.
	 */
	private void setListDataVisibility(int visibility)
	{
		if(getView() == null)
		{
			return;
		}
		// Any value other than VISIBLE is applied as given.
		boolean isVisible = visibility == View.VISIBLE;
		new StringBuilder().append("Setting list data group to visible? : ").append(isVisible).toString();

		View listDataGroup = getView().findViewById(R.id.listDataGroup);
		if(listDataGroup == null)
		{
			return;
		}
		listDataGroup.setVisibility(visibility);
	}

	private void startLocationUpdates(T101LocationAwareActivity activity)
	{
		// A single request for the last known location. A successful result may still be null, and
		// that case is dropped in notifyLocation.
		LocationServices.getFusedLocationProviderClient(activity)
			.getLastLocation()
			.addOnSuccessListener(location -> notifyLocation(this, location));
	}

	private static void notifyLocation(ILocationChangedListener fragment, Location location)
	{
		// A null location means no fix is available, so the listener is not called.
		if(location != null)
		{
			new StringBuilder().append("Location received lat:").append(location.getLatitude()).append(" long: ").append(location.getLongitude()).toString();
			IGeoLocation proximityRegion = new GeoLocation(location);
			fragment.onLocationChanged(proximityRegion);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		FragmentActivity activity = getActivity();
		if(activity instanceof T101LocationAwareActivity)
		{
			T101LocationAwareActivity locationActivity = (T101LocationAwareActivity) activity;
			locationActivity.addLocationListener(this);
			startLocationUpdates(locationActivity);
		}


		// Either shows the notice or hides it and loads a page. When a refresh is needed,
		// showNoLocation first marks the location as requested.
		if(getPresenter().hasLocationProblem(getContext()))
		{
			showSpecialRequestAndHide();
		}
		else
		{
			hideSpecialNotice();
			if(!getPresenter().shouldRefreshLocation())
			{
				onScrollEnded();
			}
			else
			{
				showNoLocation();
				onScrollEnded();
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The presenter is given showSpecialRequest as its callback for location issues.
		getPresenter().watchLocation(this::showSpecialRequest);

		locationRequested = false;

		Group listDataGroup = view.findViewById(R.id.listDataGroup);

		if(listDataGroup != null)
		{
			// The list group starts out visible each time the view is created.
			listDataGroup.setVisibility(View.VISIBLE);
		}

		if(getActivity() instanceof T101LocationAwareActivity)
		{
			((T101LocationAwareActivity) getActivity()).addLocationListener(this);
			startLocationUpdates((T101LocationAwareActivity) getActivity());
		}
	}

	@Override
	public void readArguments(Bundle args)
	{

	}

	@Override
	public void onLocationChanged(IGeoLocation proximityRegion)
	{
		// Location updates are ignored unless the presenter says a refresh is needed.
		if(!getPresenter().shouldRefreshLocation())
		{
			return;
		}

		showNoLocation();
		getPresenter().setGeoLocation(proximityRegion);
		getPresenter().refresh(0);
	}

	@Override
	protected void setupView()
	{
		setScreenTitle(R.string.Profiles);
	}

	@Override
	protected void setupViews(Bundle savedInstanceState)
	{
	}

	@Override
	protected void setupPresenters()
	{
		setPresenterClass(NearbyMembersPresenter.class);
	}

	@Override
	public void resetList(String message)
	{
		// Same pattern as stopRefresh: a location problem shows the notice instead of the parent's
		// handling.
		if(getContext() != null && getPresenter().hasLocationProblem(getContext()))
		{
			showSpecialRequestAndHide();
		}
		else
		{
			super.resetList(message);
			// After the parent reset, refresh(true) sends a new location request, which leads to a
			// reload.
			refresh(true);
		}
	}

	@Override
	public void stopRefresh()
	{
		if(getContext() != null && getPresenter().hasLocationProblem(getContext()))
		{
			showSpecialRequestAndHide();
		}
		else
		{
			super.stopRefresh();
		}
	}
}
