/*
 * Shows the images of one gallery as a thumbnail grid and opens a full-screen gallery on tap.
 * onCreate reads the profile id, gallery id and name from the fragment arguments. Each onResume
 * calls loadGallery, which sends one Retrofit/RxJava request on the io scheduler and handles the
 * result on the main thread. A successful response is filtered by classification unless the app is
 * unrestricted, gets a notice item counting hidden images, is padded to eight cells for the main
 * gallery and is shown through a ProfileImageAdapter. A failure becomes a RestApiException: a
 * forbidden key leads to an upgrade prompt, anything else to showError, and onStop unsubscribes
 * the pending request.
 */
package com.t101.android3.recon.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.ProfileImageAdapter;
import com.t101.android3.recon.databinding.ActivityGalleryBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragmentArgs.GalleryFullScreenArgs;
import com.t101.android3.recon.helpers.ImageHelper;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.RestrictedNoticeImage;
import com.t101.android3.recon.repositories.services.IProfileImageService;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileGalleryFragment extends NonTabbedFragment {

    /**
     * Zero means unset; readArguments defaults missing keys to 0 and the name to an empty string.
     */
    public int profileId;
    public int galleryId;
    public String galleryName;

    private ActivityGalleryBinding binding;
    private IProfileImageService profileImageService;
    private ProfileImageAdapter imageAdapter;
    /**
     * Holds the request in flight so loadImages can skip duplicates and onStop can cancel it.
     */
    private Subscription subscription;
    /**
     * View references copied from the binding in onViewCreated.
     */
    LinearLayout contentLayout;
    TextView titleView;
    GridView gridView;
    ProgressBar progressBar;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        readArguments(getArguments());
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_gallery, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept because onViewCreated reads the child views from it.
        binding = ActivityGalleryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override protected void setupView() {
        setScreenTitle(R.string.Profile);
    }

    @Override public void onResume() {
        super.onResume();

        loadGallery();
        // Every resume sets the title to Galleries, after the reload has been started.
        setScreenTitle(R.string.Galleries);
    }

    @Override public void onStart() {
        super.onStart();
        T101Application.getInstance().trackScreen(getAppSettings(), "Gallery");
    }

    @Override public void onStop() {
        // Unsubscribing before super.onStop stops a late response from reaching a stopped
        // fragment; the next onResume calls loadGallery again.
        unsubscribeSafely(subscription);
        super.onStop();
    }

    /**
     * Created lazily from the application's Retrofit instance and then reused.
     */
    public IProfileImageService getProfileImageService() {
        if (profileImageService == null) {
            profileImageService = T101Application.getInstance().getApiRetrofit().create(IProfileImageService.class);
        }
        return profileImageService;
    }

    /**
     * Adds both ids to the base tag so each gallery gets its own tag, e.g. profile 42 and gallery
     * 7 give base_42_7; a missing key shows as 0.
     */
    @Override public String getFragmentClassName(Bundle arguments) {
        String baseTag = super.getFragmentClassName(arguments);
        int profileId = arguments.getInt("com.t101.android3.recon.profile_id", 0);
        int galleryId = arguments.getInt("com.t101.android3.recon.gallery_id", 0);
        return String.format(Locale.getDefault(), "%1$s_%2$s_%3$s", baseTag, String.valueOf(profileId), String.valueOf(galleryId));
    }

    @Override public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        contentLayout = binding.contentLayout;
        titleView = binding.galleryTitle;
        gridView = binding.galleryGrid;
        progressBar = binding.progressBar;

        // The content stays invisible until showContent runs after a successful load.
        contentLayout.setVisibility(View.INVISIBLE);
        titleView.setText(galleryName);

        // showImages replaces this listener with one bound to the displayed list.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> onLargeImageClick(adapterView, view, i, l));
    }

    /**
     * Reads the intent arguments
     */
    public void readArguments(Bundle bundle) {
        // A null bundle leaves the current field values as they are.
        if (bundle == null) {
            return;
        }
        profileId = bundle.getInt("com.t101.android3.recon.profile_id", 0);
        galleryId = bundle.getInt("com.t101.android3.recon.gallery_id", 0);
        galleryName = bundle.getString("com.t101.android3.recon.gallery_name", "");
    }

    /**
     * Loads the images for a given gallery
     */
    public void loadGallery() {
        if (getActivity() == null) {
            return;
        }

        Bundle bundle = getArguments();
        // Arguments are read again only when both ids are still 0 or below, so ids already set on
        // the public fields are kept.
        if (bundle != null && profileId <= 0 && galleryId <= 0) {
            readArguments(bundle);
        }

        loadImages();
    }

    /**
     * Loads the images in the gallery
     */
    private void loadImages() {
        // A load still in flight is not restarted, so repeated onResume calls do not issue duplicate
        // requests.
        if (isSubscriptionActive(subscription)) {
            return;
        }

        // the gallery id is only available if its not the main profile gallery
        Single<Response<ArrayList<ApiProfileImage>>> imagesSingle;
        // Example: gallery 0 with profile 42 calls getProfileImages(42); gallery 7 calls
        // getGalleryImages(7) whatever the profile id.
        if (galleryId == 0 && profileId > 0) {
            imagesSingle = getProfileImageService().getProfileImages(profileId);
        } else {
            imagesSingle = getProfileImageService().getGalleryImages(galleryId);
        }

        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they update views.
        subscription = imagesSingle.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> onImagesLoaded(response), throwable -> onImagesError(throwable));
    }

    /**
     * Displays the content
     */
    private void showContent() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onImagesLoaded(Response<ArrayList<ApiProfileImage>> response) {
        // A non-success HTTP response is wrapped in a RestApiException and takes the same onError
        // path as a thrown error.
        if (response.isSuccessful()) {
            showImages(response.body());
        } else {
            onError(new RestApiException(response));
        }
    }

    private void onImagesError(Throwable throwable) {
        onError(new RestApiException(throwable));
    }

    /**
     * Adds images to the grid view
     *
     * @param images images to add to the grid view
     */
    public void showImages(ArrayList<ApiProfileImage> images) {
        // A response can arrive after detachment, and the adapter needs the activity.
        if (getActivity() == null) {
            return;
        }

        T101Application.getInstance().trackEventFull(getAppSettings(), getResources().getString(R.string.Kpis),
            getResources().getString(R.string.KpiProfileGalleryViewed), getResources().getString(R.string.KpiProfileGalleryViewedDesc));

        ArrayList<ApiProfileImage> displayImages;
        // When unrestricted, displayImages is the same list object as images, so
        // restrictedImageCount is 0; filtering builds a new list.
        if (T101Application.isUnrestricted()) {
            displayImages = images;
        } else {
            displayImages = filterAllowedImages(images);
        }

        // Example: 10 images with 7 allowed gives 3, so one RestrictedNoticeImage(3) follows the 7
        // allowed images.
        int restrictedImageCount = images.size() - displayImages.size();
        if (restrictedImageCount > 0) {
            RestrictedNoticeImage restrictedNoticeImage = new RestrictedNoticeImage(restrictedImageCount);
            displayImages.add(restrictedNoticeImage);
        }

        // add padding to the main gallery
        ArrayList<ApiProfileImage> paddedImages = padWithPlaceholders(displayImages, galleryId);

        // if an adapter previously existed update it
        if (imageAdapter != null) {
            // An existing adapter is cleared and refilled rather than replaced.
            imageAdapter.clear();
            imageAdapter.addAll(paddedImages);
            imageAdapter.notifyDataSetChanged();
        } else {
            imageAdapter = new ProfileImageAdapter((T101MainActivity) getActivity(),
                R.layout.gallery_thumb_grid_item, paddedImages, false);
        }

        // Setting the adapter to null and back makes the grid take the adapter afresh, even when
        // it is the same object.
        gridView.setAdapter(null);
        gridView.setAdapter(imageAdapter);
        // Replaces the listener set in onViewCreated, so tap positions now resolve against
        // displayImages.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> onGridImageClick(displayImages, adapterView, view, i, l));

        showContent();
    }

    private ArrayList<ApiProfileImage> padWithPlaceholders(ArrayList<ApiProfileImage> images, int galleryId) {
        // main gallery image is padded
        boolean isMainGallery = galleryId <= 0;
        if (isMainGallery && images.size() < 8) {
            for (int i = images.size(); i < 8; i++) {
                images.add(new ApiProfileImage());
            }
        }
        return images;
    }

    private ArrayList<ApiProfileImage> filterAllowedImages(ArrayList<ApiProfileImage> images) {
        // normal app session image classifications are limited
        ArrayList<ApiProfileImage> allowedImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ApiProfileImage image = images.get(i);
            // An image is kept only when ImageHelper.isClassificationAllowed accepts its
            // Classification, and order is preserved.
            if (ImageHelper.isClassificationAllowed(image.Classification)) {
                allowedImages.add(image);
            }
        }
        return allowedImages;
    }

    /**
     * Displays the full screen gallery. It scrolls to the clicked on image.
     *
     * @param position image position thas has been clicked on
     */
    private void openFullScreenGallery(int position, ArrayList<ApiProfileImage> images) {
        // build array to pass via gallery arguments
        ArrayList<ApiProfileImage> imageList = new ArrayList<>();
        // Null entries and entries with no Id are dropped, and the tapped position then indexes
        // this filtered list.
        for (ApiProfileImage image : images) {
            if (image != null && image.Id != null) {
                imageList.add(image);
            }
        }

        // A tap on a position past the filtered list opens nothing.
        if (position >= imageList.size()) {
            return;
        }

        // get the image id at the position clicked
        ApiProfileImage image = imageList.get(position);
        UUID selectedImageId = image.Id;
        ApiProfileImage[] profileImages = imageList.toArray(new ApiProfileImage[0]);
        // The whole array travels with the selected id and position so the full-screen view can
        // start at the tapped image; it opens with request code 107.
        GalleryFullScreenArgs args = new GalleryFullScreenArgs(position, profileId, 0, profileImages, selectedImageId, galleryId);
        Intent galleryIntent = new Intent();
        galleryIntent.putExtra("com.t101.android3.recon.full_screen_gallery_arguments", args);
        T101FeatureFactory.openFeature((T101MainActivity) getActivity(), galleryIntent, 107);
    }

    /**
     * Displays an error when the profile images cannot be loaded
     *
     * @param exception rest api exception containing the error
     */
    public void onError(RestApiException exception) {
        if (getActivity() == null) {
            return;
        }

        // A forbidden key turns the error into an upgrade prompt instead of a plain error display.
        if (exception.containsKey("forbidden")) {
            // open up upgrade screen the person needs to be premium to view galleries
            showUpgradePrompt();
        } else {
            showError(exception);
        }
    }

    // user upgrade prompt
    private void showUpgradePrompt() {
        // Records both a plain UpgradePrompt event and a KPI event before showing the prompt.
        T101Application.getInstance().trackEvent(getAppSettings(), "UpgradePrompt", "Gallery");

        Intent intent = new Intent();
        intent.putExtra("com.t101.android3.recon.standard_upgrade_call_to_action", true);
        intent.putExtra("com.t101.android3.recon.premium_warning_description_key", getString(R.string.PhotoGalleriesNotPremiumDescription));
        intent.putExtra("com.t101.android3.recon._premium_warning_title_key", getString(R.string.PhotoGalleriesNotPremiumTitle));

        T101Application.getInstance().trackEventFull(getAppSettings(), getResources().getString(R.string.Kpis),
            getResources().getString(R.string.KpiMembershipUpgradeFromGallery), getResources().getString(R.string.KpiMembershipUpgradeFromGalleryDesc));
        // The prompt intent goes to onFeatureResult with code 304 rather than straight to the
        // feature factory.
        onFeatureResult(304, intent);
    }

    // listener functions
    private void onLargeImageClick(AdapterView<?> adapterView, View view, int position, long id) {
        // track the image loading
        T101Application.getInstance().trackEventFull(getAppSettings(), getResources().getString(R.string.Kpis),
            getResources().getString(R.string.KpiMemberPhotoLargeLoaded), getResources().getString(R.string.KpiMemberPhotoLargeLoadedDesc));

        // display the pressed image
        openFullScreenGallery(position, imageAdapter.images);
    }

    /**
     * On gallery click open up the full screen image view
     */
    private void onGridImageClick(ArrayList<ApiProfileImage> images, AdapterView<?> adapterView, View view, int position, long id) {
        // images is the list captured when the grid was last filled, placeholders included.
        openFullScreenGallery(position, images);
    }
}
