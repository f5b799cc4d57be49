/*
 * Shows a past event's header details and a four-column grid of its photos, and can hand off to a
 * full-screen gallery. readArguments takes the event id, a start position and a full-screen flag,
 * and setupViews writes the same three keys back into a bundle. onActivityCreated asks the
 * presenter for the event and for its photos, and the results come back through showEventHeader
 * and showPhotos. The header values are cached so onResume can draw them again. Once photos are
 * present, a set flag or a tapped photo builds gallery arguments and passes them to
 * onFeatureResult with code 107.
 */
package com.t101.android3.recon.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.PastEventPhotosAdapter;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.FragmentPastEventPhotosBinding;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragmentArgs.GalleryFullScreenArgs;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.listeners.PhotoGalleryListener;
import com.t101.android3.recon.model.ApiDateTime;
import com.t101.android3.recon.model.ApiEvent;
import com.t101.android3.recon.model.ApiEventPhoto;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.presenters.PastEventPhotosPresenter;
import com.t101.android3.recon.presenters.viewContracts.PastEventPhotosViewContract;
import com.t101.android3.recon.services.AgeVerificationService;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * <p>
 * Fragment for displaying event photos
 * </p>
 */
public class PastEventPhotosFragment extends T101ViewFragment
        implements PastEventPhotosViewContract, PhotoGalleryListener {
  private int eventId;
  private int startPosition;
  /**
   * Comes from the arguments and is cleared only in openFullScreenGallery, so a pending
   * full-screen request is acted on at most once after photos arrive.
   */
  private boolean pendingFullScreen;

  private ApiDateTime startDate;
  private ApiDateTime endDate;
  private String eventLocation;
  private String eventName;
  private String synopsis;

  private PastEventPhotosAdapter photoAdapter;
  private FragmentPastEventPhotosBinding binding;

  TextView nameText;

  TextView locationText;

  TextView dateText;

  RecyclerView photoList;

  TextView emptyText;

  TextView synopsisText;

  // Shows the event details in the header views
  private void bindEventDetails(String name, String location, ApiDateTime startDate, ApiDateTime endDate, String synopsis) {
    // Each header view is set only when it exists and its value is non-empty, so a missing value
    // leaves the earlier text. The date needs only a start date, and the end date is passed on
    // even when it is null.
    if (locationText != null && !TextUtils.isEmpty(location)) locationText.setText(location);
    if (nameText != null && !TextUtils.isEmpty(name)) nameText.setText(Html.fromHtml(name));
    if (dateText != null && startDate != null) dateText.setText(CommonHelpers.formatDateRange(startDate, endDate));
    if (synopsisText != null && !TextUtils.isEmpty(synopsis)) synopsisText.setText(Html.fromHtml(synopsis));
  }


  /**
   * Created lazily and recreated with each view, because the photos are loaded again for every view.
   */
  private PastEventPhotosAdapter getPhotoAdapter() {
    if (photoAdapter == null) photoAdapter = new PastEventPhotosAdapter(new ArrayList<ApiEventPhoto>(), this);
    return photoAdapter;
  }

  private void showFullScreenIfPending() {
    // If the flag is set but no photos have arrived yet, nothing happens here, and a later
    // showPhotos or onResume tries again.
    if (!pendingFullScreen || getPhotoAdapter().getItemCount() == 0) return;
    openFullScreenGallery();
  }

  private void openFullScreenGallery() {
    // The flag is cleared before the gallery is launched, so a later onResume does not open the
    // gallery a second time.
    pendingFullScreen = false;
    T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
    launchFullScreenGallery(startPosition);
  }

  private void launchFullScreenGallery(int startPosition) {
    ArrayList<ApiProfileImage> images = new ArrayList<>();
    UUID guid = null;

    // Null photos are skipped, so the array holds only non-null entries. guid stays null if the
    // photo at startPosition is null or the position is past the last item.
    for (int i = 0; i < getPhotoAdapter().getItemCount(); i++) {
      ApiEventPhoto photo = getPhotoAdapter().getPhoto(i);
      if (photo == null) continue;
      images.add(new ApiProfileImage(photo));
      // The guid comes from the startPosition parameter, matching the gallery start index.
      if (i == startPosition) guid = photo.ImageGuid;
    }

    GalleryFullScreenArgs eventGallery = new GalleryFullScreenArgs(
            startPosition, // start at this photo
            0,
            eventId,
            images.toArray(new ApiProfileImage[images.size()]), // here are the images
            guid,
            0);

    // The gallery arguments travel under the full-screen gallery key, with request code 107, to
    // the base class's onFeatureResult.
    Intent i = new Intent();
    i.putExtra("com.t101.android3.recon.full_screen_gallery_arguments", eventGallery);
    onFeatureResult(107, i);
  }

  private void showEmptyState(boolean show) {
    // The list and the empty message are shown one at a time: true shows only the message, and
    // false shows only the grid.
    emptyText.setText(R.string.NoEventPhotos);
    emptyText.setVisibility(show ? View.VISIBLE : View.GONE);
    photoList.setVisibility(show ? View.GONE : View.VISIBLE);
  }


  //region Contract Functions
  @Override
  public void showEventHeader(ApiEvent event) {
    // A null event is ignored. The cached fields let onResume draw the header again after the view
    // has been recreated.
    if (event == null) return;
    eventLocation = event.Location;
    startDate = event.StartDate;
    endDate = event.EndDate;
    eventName = event.Name;
    synopsis = event.synopsis;
    bindEventDetails(eventName, eventLocation, startDate, endDate, synopsis);
  }

  @Override
  public void showPhotos(ArrayList<ApiEventPhoto> photos) {
    // Results that arrive with no activity or no view are dropped. photos must not be null,
    // because isEmpty is called on it.
    if (getActivity() == null || getView() == null) return;
    // An empty list shows the empty state and returns early, so a pending full-screen flag stays
    // set.
    if (photos.isEmpty()) {
      showEmptyState(true);
      return;
    }
    showEmptyState(false);
    // addPhotos appends to the adapter, which onViewCreated resets, so each new view starts with
    // no photos.
    getPhotoAdapter().addPhotos(photos);
    showFullScreenIfPending();
  }

  @Override
  public void onAgeRestrictedPhotoClicked() {
    if (getActivity() == null) return;
    AgeVerificationService.startVerification(getActivity(), null);
  }
  //endregion

  //region T101ViewFragment Functions
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentPastEventPhotosBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onGalleryImageSelected(int position) {
    launchFullScreenGallery(position);
  }

  @Override
  public void onResume() {
    super.onResume();
    // An empty eventName means showEventHeader has not run yet, so there is nothing to draw again
    // or to open.
    if (TextUtils.isEmpty(eventName)) return;
    bindEventDetails(eventName, eventLocation, startDate, endDate, synopsis);
    showFullScreenIfPending();
  }

  @Override
  public String getFragmentClassName(Bundle args) {
    // args must not be null. For example, a base name X and event id 42 give X_42, and a missing
    // id gives X_0.
    int eventIdentifier = args.getInt("com.t101.android3.recon.event_id", 0);
    String
        pageTitle =
        String.format(Locale.getDefault(), "%1$s_%2$s", super.getFragmentClassName(args), String.valueOf(eventIdentifier));
    return pageTitle;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    nameText = binding.photosEventName;
    locationText = binding.photosEventLocation;
    dateText = binding.photosEventDate;
    photoList = binding.photosRecycler;
    emptyText = binding.noPhotosText;
    synopsisText = binding.photosEventSynopsis;

    photoList.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
    // Clearing the field makes getPhotoAdapter build a new empty adapter for this view, which
    // drops photos from an earlier view.
    photoAdapter = null;
    photoList.setAdapter(getPhotoAdapter());

    // track this KPI
    T101Application.getInstance().trackEventFull(getAppSettings(), getResources().getString(R.string.Kpis),
        getResources().getString(R.string.KpiEventsGalleryViewed), getResources().getString(R.string.KpiEventsGalleryViewedDesc));
  }


  @Override
  protected void setupView() {
    setScreenTitle(R.string.PastEventPhotos);
  }

  @Override
  public void readArguments(Bundle arguments) {
    if (arguments == null) return;
    eventId = arguments.getInt("com.t101.android3.recon.event_id", 0);
    startPosition = arguments.getInt("com.t101.android3.recon.start_position", 0);
    // A missing key reads as false, so the gallery opens only when a caller asks for it.
    pendingFullScreen = arguments.getBoolean("ShowFullScreenGallery");
  }

  @Override
  protected void setupViews(Bundle outState) {
    // outState must not be null. These keys match the ones readArguments reads.
    outState.putInt("com.t101.android3.recon.event_id", eventId);
    outState.putInt("com.t101.android3.recon.start_position", startPosition);
    outState.putBoolean("ShowFullScreenGallery", pendingFullScreen);
  }

  @Override
  protected void setupPresenters() {
    setPresenterClass(PastEventPhotosPresenter.class);
  }

  protected PastEventPhotosPresenter getPresenter() {
    // The cast assumes the presenter is the class registered in setupPresenters.
    return (PastEventPhotosPresenter) presenter;
  }
  //endregion

  //region Overriding Default Activity Functions
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // eventId is 0 when the arguments gave none. The event and the photos are requested separately
    // and may arrive in either order.
    getPresenter().loadEvent(eventId);
    getPresenter().loadPhotos(eventId);
  }
  //endregion
}
