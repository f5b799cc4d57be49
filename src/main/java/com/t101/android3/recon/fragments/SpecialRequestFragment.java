/*
 * Shows a location notice inside a NearbyMembersFragment, taking its title and message from a
 * PresentationErrorModel for the request type in the arguments. Type 0 shows a switch bound to the
 * parent presenter's GPS setting. Type 2 shows a button that asks the host activity to check
 * location services, and any other type a button that asks for location permission. Changing the
 * switch or receiving a location update asks the parent to hide this notice.
 */
package com.t101.android3.recon.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.t101.android3.recon.R;
import com.t101.android3.recon.common.T101LocationAwareActivity;
import com.t101.android3.recon.helpers.PermissionsHelper;
import com.t101.android3.recon.listeners.interfaces.ILocationChangedListener;
import com.t101.android3.recon.model.contracts.IGeoLocation;
import com.t101.android3.recon.model.viewObjects.PresentationErrorModel;
import com.t101.android3.recon.presenters.NearbyMembersPresenter;

@SuppressWarnings("WeakerAccess")
public class SpecialRequestFragment extends Fragment implements ILocationChangedListener {

  private NearbyMembersPresenter getNearbyMembersPresenter() {
    // Returns null without a parent; a parent that is not a NearbyMembersFragment makes the cast
    // throw ClassCastException.
    Fragment parent = getParentFragment();
    NearbyMembersFragment nearbyMembersFragment;
    if (parent == null) {
      return null;
    }

    nearbyMembersFragment = ((NearbyMembersFragment) parent);
    return nearbyMembersFragment.getPresenter();
  }

  private int getRequestType() {
    Bundle arguments = getArguments();
    // Missing arguments or a missing key give type 0, so the default notice is the GPS switch.
    return (arguments != null)
      ? arguments.getInt("com.t101.android3.recon.special_request_fragment_type", 0)
      : 0;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(
      R.layout.special_notice_layout,
      container,
      false
    );
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    PresentationErrorModel viewModel = new PresentationErrorModel(getRequestType(), getResources());
    // Text is set before the presenter check, so title and message appear even when there is no
    // parent fragment; empty strings leave the layout text as is.
    setTextIfPresent(viewModel.getMessage(), R.id.listPresentationErrorMessage);
    setTextIfPresent(viewModel.getTitle(), R.id.listPresentationErrorTitle);

    NearbyMembersPresenter nearbyMembersPresenter = getNearbyMembersPresenter();
    // Without a presenter the switch and button keep the visibility they have in the layout.
    if (nearbyMembersPresenter == null) {
      return;
    }

    Button button = view.findViewById(R.id.listPresentationErrorButton);
    SwitchCompat switcher = view.findViewById(R.id.listPresentationErrorSwitch);

    // Example: type 0 shows the switch checked from isUseGps; type 2 shows the button labelled
    // TurnOnGPS; type 1 or 3 shows it labelled TurnOn and requests location permission.
    if (getRequestType() == 0) {
      switcher.setChecked(nearbyMembersPresenter.isUseGps());
      switcher.setOnCheckedChangeListener(
        this::onPermissionSwitchChanged
      );
      switcher.setVisibility(View.VISIBLE);
      button.setVisibility(View.GONE);
    } else {
      // adjust the horizontal padding of the button
      Resources resources = getResources();
      int padding = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        resources.getDimension(R.dimen.memberListGutter),
        resources.getDisplayMetrics()
      );
      // Only left and right padding is set; top and bottom become zero.
      button.setPadding(padding, 0, padding, 0);

      View.OnClickListener listener;
      if (getRequestType() == 2) {
        button.setText(R.string.TurnOnGPS);
        listener = this::onEnableGpsClicked;
      } else {
        button.setText(R.string.TurnOn);
        listener = this::requestLocationPermission;
      }

      button.setOnClickListener(listener);
      button.setVisibility(View.VISIBLE);
      switcher.setVisibility(View.GONE);
    }
  }

  private void onPermissionSwitchChanged(CompoundButton b, boolean isChecked) {
    // refreshNearbyMembers is passed as the callback, so once the presenter applies the choice the
    // parent hides this notice.
    getNearbyMembersPresenter().setUseGps(
      isChecked,
      this::refreshNearbyMembers
    );
  }

  private void onEnableGpsClicked(View view) {
    T101LocationAwareActivity activity =
      (T101LocationAwareActivity) getActivity();
    // Returns silently when detached; otherwise the host must be a T101LocationAwareActivity or
    // the cast throws.
    if (activity == null) {
      return;
    }

    activity.checkLocationServices();
  }

  private void requestLocationPermission(View view) {
    PermissionsHelper.askForLocationPermission(
      (AppCompatActivity) getActivity()
    );
  }

  /**
   * Sets the text of the view with the given id, unless the fragment
   * has no view or the text is empty.
   *
   * @param text The new text
   * @param viewId The id of the TextView that needs updating
   */
  private void setTextIfPresent(String text, int viewId) {
    if (getView() == null) {
      return;
    }
    if (TextUtils.isEmpty(text)) {
      return;
    }
    ((TextView) getView().findViewById(viewId)).setText(text);
  }

  private void refreshNearbyMembers() {
    Fragment parent = getParentFragment();
    if (parent == null) {
      return;
    }

    ((NearbyMembersFragment) parent).hideSpecialNotice();
  }

  @Override
  public void onLocationChanged(IGeoLocation geoLocation) {
    // Any location update, whatever its value, hides the notice through the parent.
    refreshNearbyMembers();
  }
}
